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
