/*
 * Submits the exam answers as a suspend block run in a coroutine and then acts on the outcome. On
 * success, it records the submission and switches uiState to a result. An unauthorized reply shows
 * a login toast and logs out. Any other failure shows the server message or a generic one. The
 * submitting flag is cleared as soon as the save call returns, before any branch runs.
 */
package com.gartevio.guoxue.ui.exam

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.gartevio.guoxue.data.ExamRepo
import com.gartevio.guoxue.data.ExamResultPaperMeta
import com.gartevio.guoxue.data.ExamResultPayload
import com.gartevio.guoxue.data.ExamSettings
import com.gartevio.guoxue.data.SubmitAnswerRequest
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope

/**
 * 提交交卷请求，成功后显示考试结果。
 *
 * @param resultId 考试结果ID
 * @param answers 答案映射
 * @param taskId 任务ID
 * @param context 上下文
 * @param nav 导航操作
 * @param submitting 提交状态
 * @param uiState 考试状态
 */
internal class SubmitExamLambda(
    private val resultId: Int,
    private val answers: SnapshotStateMap<Int, Any>,
    private val taskId: Int,
    private val context: Context,
    private val nav: NavActions,
    private val submitting: MutableState<Boolean>,
    private val uiState: MutableState<ExamState>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val r = ExamRepo.safeCall { save(SubmitAnswerRequest(resultId = resultId, answers = answers)) }
        // Reset before branching, so the success, unauthorized and failure paths all end with the
        // flag off.
        submitting.value = false
        // A success without data is not treated as success and falls through to the unauthorized
        // or failure branches.
        if (r.success && r.data != null) {
            ExamSettings.markSubmitted(taskId, resultId)
            // A true return means tryShowCachedResult already put a result in place. Only when it
            // returns false is the result built from the save response.
            val refreshed = tryShowCachedResult(resultId, uiState)
            if (!refreshed) {
                val res = r.data
                // 沿用答题中的试卷信息，没有时使用默认值
                val meta = (uiState.value as? ExamState.Answering)?.paper?.let {
                    ExamResultPaperMeta(title = it.title, totalScore = it.totalScore, passScore = it.passScore)
                } ?: ExamResultPaperMeta()
                uiState.value = ExamState.Result(
                    ExamResultPayload(
                        resultId = resultId,
                        taskId = taskId,
                        status = res.status,
                        score = res.score,
                        pass = res.pass,
                        paper = meta,
                    ),
                )
            }
        } else if (r.isUnauthorized) {
            // The toast is shown before nav.onLogout, so the message comes from the context that
            // is still current.
            Toast.makeText(context, "请登录后作答", Toast.LENGTH_SHORT).show()
            nav.onLogout()
        } else {
            // ifBlank also catches whitespace-only messages. For example, a msg of "  " shows the
            // generic retry text.
            Toast.makeText(context, r.msg.ifBlank { "交卷失败,请重试" }, Toast.LENGTH_SHORT).show()
        }
    }
}
