/*
 * Restarts an exam task and then reloads it. ExamRepository.restartTask runs first, and once it
 * completes, loadExam fills uiState, answers and currentIndex for the same taskId. label 1 means
 * resuming after restartTask and 2 after loadExam; any other value on resume throws.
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

/** 包装 restartTask + loadExam */
@DebugMetadata(c = "com.gartevio.guoxue.ui.exam.ExamScreenKt\$ExamScreen\$restart\$1", f = "ExamScreen.kt", l = [213, 214], m = "invokeSuspend")
class RestartExamCoroutine(
    private val taskId: Int,
    private val currentIndex: O.m0_2,
    private val uiState: O.p0_2<ExamScreenState>,
    continuation: Continuation<Any?>?,
    private val answers: Y.s_2<Int, Any?>,
    private val context: Context,
    private val nav: NavActions,
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    public override fun create(`value`: Any?, continuation: Continuation<*>): Continuation<Unit> =
        RestartExamCoroutine(
            taskId,
            currentIndex,
            uiState,
            continuation as Continuation<Any?>,
            answers,
            context,
            nav
        )

    /**
     * Each invoke runs a fresh copy from create, so repeated launches each start at label 0.
     */
    public override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (create(scope, continuation) as RestartExamCoroutine).invokeSuspend(Unit)

    public override fun invokeSuspend(`$result`: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                ResultKt.throwOnFailure(`$result`)
                label = 1
                // The value restartTask returns is never read. Only a failure, raised by
                // throwOnFailure on resume, stops the sequence before loading.
                if (ExamRepository.restartTask(this.taskId, this) === suspended) return suspended
            }
            1 -> {
                // Falls out of the when to start loadExam with label 2.
                ResultKt.throwOnFailure(`$result`)
            }
            2 -> {
                ResultKt.throwOnFailure(`$result`)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // label is raised before loadExam is called, so a resume lands in case 2 and just returns
        // Unit.
        this.label = 2
        if (loadExam(this.answers, this.taskId, this.context, this.nav, this.uiState, this.currentIndex, this) === suspended) return suspended
        return Unit
    }
}
