/*
 * Sends one answer, then fetches the grading and moves the screen to the graded state. On failure
 * it clears submitting and either triggers logout or shows a toast. On success it looks up this
 * question's grading result, clears submitting, and bumps the done and right counters.
 */
package com.gartevio.guoxue.ui.exam

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.ExamQuestion
import com.gartevio.guoxue.data.ExamRepo
import com.gartevio.guoxue.data.ExamResultContinuation
import com.gartevio.guoxue.data.ExamResultItem
import com.gartevio.guoxue.data.SubmitAnswerRequest
import com.gartevio.guoxue.ui.nav.NavActions

/** 单题提交:提交作答后取回判分结果,更新计数并切到判分状态。 */
suspend fun redoSubmitCoroutine(
    item: ExamQuestion,
    resultId: Int,
    nav: NavActions,
    ctx: Context,
    answer: MutableState<Any?>,
    submitting: MutableState<Boolean>,
    doneCount: MutableIntState,
    rightCount: MutableIntState,
    state: MutableState<ExamState>,
) {
    val qid = item.question.id
    // The answer map holds a single entry keyed by this question's id, so only the current answer
    // is sent.
    val envelope = ExamRepo.request(SubmitAnswerRequest(resultId, mapOf(Pair(qid, answer.value)), null))
    if (!envelope.isSuccess) {
        // Cleared before branching so the user can tap submit again after an error.
        submitting.value = false
        // An unauthorized response triggers logout instead of a toast.
        if (envelope.isUnauthorized) nav.onLogout.trigger()
        else {
            val msg = envelope.message
            // A blank server message falls back to the built-in retry text.
            Toast.makeText(ctx, if (msg.isBlank()) "提交失败,请重试" else msg, Toast.LENGTH_SHORT).show()
        }
        return
    }
    val cont = ExamRepo.request(ExamResultContinuation(resultId, null))
    // Data may be null; then amendment is null and the state becomes Graded with no result.
    val grading = cont.data
    // 优先取本题的判分结果,找不到时退回列表中的一项
    val amendment: ExamResultItem? =
        grading?.items?.firstOrNull { it.questionId == qid }
            ?: grading?.items?.let { N3.t_2.B(it) }
    submitting.value = false
    // Done always increases by one; right increases only for status "right", e.g. 3/2 becomes 4/3.
    doneCount.intValue += 1
    if (amendment?.status == "right") rightCount.intValue += 1
    state.value = ExamState.Graded(item, amendment)
}
