/*
 * Wraps a one-question submit as a function value of result id and question. A tap is ignored
 * while submitting is true. Otherwise the flag is set and redoSubmitCoroutine is started in scope
 * with all the shared states. The coroutine later clears submitting and updates the counters and
 * the exam state.
 */
package com.gartevio.guoxue.ui.exam

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.ExamQuestion
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 单题提交:提交中时忽略重复点击,否则标记提交中并启动提交协程。 */
class SubmitItemAction(
    private val scope: CoroutineScope,
    private val submitting: MutableState<Boolean>,
    private val nav: NavActions,
    private val ctx: Context,
    private val answer: MutableState<Any?>,
    private val doneCount: MutableIntState,
    private val rightCount: MutableIntState,
    private val state: MutableState<ExamState>,
) : (Int, ExamQuestion) -> Unit {
    override fun invoke(
        resultId: Int,
        item: ExamQuestion,
    ) {
        // The flag is set on the main thread before launch. A second tap that arrives before the
        // coroutine runs therefore returns here and never starts a duplicate request.
        if (submitting.value) return
        submitting.value = true
        scope.launch { redoSubmitCoroutine(item, resultId, nav, ctx, answer, submitting, doneCount, rightCount, state) }
    }
}
