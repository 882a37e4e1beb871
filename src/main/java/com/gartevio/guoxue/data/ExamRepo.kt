/*
 * Turns exam answers into a string-keyed submission map. Wraps API calls so that network and data
 * failures become an ApiResult with code 0 and a user-facing message instead of an exception.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiClient2
import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.ExamApi
import retrofit2.HttpException

object ExamRepo {

    val api: ExamApi by lazy { ApiClient2.create2(ExamApi::class.java) }

    /**
     * 把作答 `{题号: 答案}` 整理成提交用的 `{"题号": 答案}`：
     * 空值、空白文本跳过；多选列表只留文本项，留不下任何项则跳过。
     */
    fun buildAnswerPayload(answers: Map<Int, Any?>): LinkedHashMap<String, Any> {
        val out = LinkedHashMap<String, Any>()
        for ((qid, value) in answers) {
            if (value == null) continue
            // A blank string, or a list with no string items, hits continue and skips that
            // question; for example, {3: " ", 4: ["A", 1]} becomes {"4": ["A"]}.
            val v: Any = when (value) {
                is String -> {
                    if (value.isBlank()) continue
                    value
                }
                is List<*> -> {
                    val strings = value.filterIsInstance<String>()
                    if (strings.isEmpty()) continue
                    strings
                }
                else -> value
            }
            out[qid.toString()] = v
        }
        return out
    }

    /** 每个考试课时最近一次开考的 result_id：交卷与查结果都按课时找回它。 */
    private val lastResultIds = HashMap<Int, Int>()

    /** 开始答题，记下本课时的 result_id。 */
    suspend fun start(taskId: Int): ApiResult<ExamStartResult> =
        safeCall { examStart(taskId) }.also { r -> r.data?.let { lastResultIds[taskId] = it.result_id } }

    /** 交卷：按课时最近一次开考的 result_id 提交作答 `{题目 id: 答案}`。 */
    suspend fun submit(taskId: Int, answers: Map<Int, Any?>): ApiResult<ExamSubmitResult> =
        safeCall { api.submitExam(lastResultIds[taskId] ?: 0, ExamAnswersBody(buildAnswerPayload(answers))) }

    /** 本课时最近一次答卷的判分结果。 */
    suspend fun result(taskId: Int): ApiResult<ExamResultPayload> = safeCall { examResult(lastResultIds[taskId] ?: 0) }

    /** 错题重做：按题目 id 取题（一次至多 50 道）。 */
    suspend fun loadExam(request: ExamLoadRequest): ApiResult<ExamSession> =
        safeCall { api.redoQuestion(request.questionIds.take(50).joinToString(",")) }

    /** 提交一道重做题，再取回这道题的判分结果。 */
    suspend fun submitAnswer(sessionId: Int, item: ExamItem, answer: Any?): ApiResult<ExamResultItem> {
        val qid = item.question.id
        val sent = safeCall { api.submitExam(sessionId, ExamAnswersBody(buildAnswerPayload(mapOf(qid to answer)))) }
        if (!sent.isSuccess) return ApiResult(sent.code, sent.msg)
        val graded = safeCall { examResult(sessionId) }
        return ApiResult(graded.code, graded.msg, graded.data?.items?.firstOrNull { it.question_id == qid })
    }

    /** 错题本：按 [query] 取错题记录。 */
    suspend fun submitRecord(query: RecordQuery): ApiResult<List<WrongbookItem>> = safeCall(query)

    suspend fun <T> safeCall(block: suspend () -> ApiResult<T>): ApiResult<T> = try {
        block()
    } catch (e: HttpException) {
        ApiResult(0, "网络异常(${e.code()}),请稍后重试")
    } catch (e: java.io.IOException) {
        ApiResult(0, "网络连接失败,请检查网络后重试")
    } catch (e: kotlinx.coroutines.CancellationException) {
        // 协程取消必须向上传播,不能当成网络失败吞掉。
        throw e
    } catch (e: Exception) {
        // CancellationException is itself an Exception, so its catch must stay above this one, or
        // cancellation would be reported as bad data.
        ApiResult(0, "数据异常,请稍后重试")
    }
}

/** 错题重做的取题请求：题目 id 与所属计划（可空）。 */
data class ExamLoadRequest(val questionIds: List<Int>, val planId: Int?)
