/*
 * Runs the exam start-up sequence as a resumable state machine. It asks ExamRepository for an
 * expired task id, hands a non-null id to handleExpiredTask, and unless that returns true, calls
 * loadExam to fill uiState, answers and currentIndex. label records where to resume: 1 after
 * getExpiredTaskId, 2 after handleExpiredTask, 3 after loadExam. handleExamResult holds the steps
 * shared by an immediate return and a resumption at label 1.
 */
package com.gartevio.guoxue.ui.exam

import android.content.Context
import com.gartevio.guoxue.data.ExamRepository
import com.gartevio.guoxue.ui.nav.NavActions
import kotlin.ResultKt
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/** 包装 handleExpiredTask + loadExam */
@DebugMetadata(c = "com.gartevio.guoxue.ui.exam.ExamScreenKt\$ExamScreen\$1\$1", f = "ExamScreen.kt", l = [172, 173, 174], m = "invokeSuspend")
class LoadExamCoroutine(
    private val taskId: Int,
    private val currentIndex: O.m0_2,
    private val uiState: O.p0_2<ExamScreenState>,
    continuation: Continuation<Any?>?,
    private val answers: Y.s_2<Int, Any?>,
    private val context: Context,
    private val nav: NavActions,
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Must be set before each suspending call, because a resume re-enters invokeSuspend and
     * branches on this value.
     */
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    public override fun create(`value`: Any?, continuation: Continuation<*>): Continuation<Unit> =
        LoadExamCoroutine(taskId, currentIndex, uiState, continuation as Continuation<Any?>, answers, context, nav)

    /**
     * Each invoke builds a fresh copy through create, so every launch starts at label 0 and never
     * shares progress with an earlier one.
     */
    public override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (create(scope, continuation) as LoadExamCoroutine).invokeSuspend(Unit)

    public override fun invokeSuspend(`$result`: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(`$result`)
                label = 1
                val expiredId = ExamRepository.getExpiredTaskId(taskId, this)
                if (expiredId === suspended) return suspended
                // This line is reached when getExpiredTaskId returned its value without
                // suspending, so the result is handled at once.
                return handleExamResult(expiredId, suspended)
            }
            1 -> {
                ResultKt.throwOnFailure(`$result`)
                return handleExamResult(`$result`, suspended)
            }
            2 -> {
                ResultKt.throwOnFailure(`$result`)
                // A true result from handleExpiredTask ends the sequence without loading. False
                // falls out of the when to the loadExam call below.
                if (`$result` as Boolean) return Unit
            }
            3 -> {
                // loadExam finished after suspending; its result is not used.
                ResultKt.throwOnFailure(`$result`)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        label = 3
        if (loadExam(answers, taskId, context, nav, uiState, currentIndex, this) === suspended) {
            return suspended
        }
        return Unit
    }

    private fun handleExamResult(`$result`: Any?, suspended: Any): Any? {
        // A null id means nothing has expired, so the expired-task step is skipped and loading
        // starts directly.
        val expiredId = `$result` as Int?
        if (expiredId != null) {
            label = 2
            val handled = handleExpiredTask(expiredId, uiState, this)
            if (handled === suspended) return suspended
            if (handled as Boolean) return Unit
        }
        label = 3
        if (loadExam(answers, taskId, context, nav, uiState, currentIndex, this) === suspended) {
            return suspended
        }
        return Unit
    }
}
