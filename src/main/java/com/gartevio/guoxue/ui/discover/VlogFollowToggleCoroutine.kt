package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.FollowResult
import com.gartevio.guoxue.data.SearchRepo
import com.gartevio.guoxue.data.TeacherFollowContinuation
import com.gartevio.guoxue.net.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Runs the follow toggle for a teacher as a coroutine state machine. invoke creates a fresh copy
 * and starts it. The first step calls SearchRepo.safeCall and may suspend, and the resumed step
 * takes the result. A successful result carrying a FollowResult sets followed to its isFollowed
 * value.
 */
class VlogFollowToggleCoroutine(
    private val teacherId: Int,
    private val followed: MutableState<Boolean>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * 0 means the call has not started, and 1 means it is waiting for the safeCall result.
     */
    private var label = 0
    override fun create(
        value: Any?,
        completion: Continuation<*>,
    ): Continuation<Unit> {
        // Each run gets its own instance with the same teacherId and followed state, so label
        // starts again at 0.
        return VlogFollowToggleCoroutine(teacherId, followed, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(
        app: CoroutineScope,
        rem: Continuation<Unit>,
    ): Any? = (create(app, rem) as VlogFollowToggleCoroutine).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(content: Result<Any?>): Any? {
        val app = COROUTINE_SUSPENDED
        val rem =
            when (label) {
                0 -> {
                    label = 1
                    // If safeCall suspends, the marker is returned and this method runs again with
                    // label 1 when the result arrives.
                    val ae = SearchRepo.safeCall(TeacherFollowContinuation(teacherId, null), this)
                    if (ae === app) return app
                    ae
                }

                1 -> {
                    // getOrThrow rethrows a failure from the suspended call, so followed is left
                    // unchanged.
                    content.getOrThrow()
                }

                else -> {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
        val ae = rem as ApiResult<*>
        // An unsuccessful result or null data leaves followed as it was. followCount is never
        // changed here.
        if (ae.success) {
            (ae.data as FollowResult?)?.let { followed.value = it.isFollowed }
        }
        return Unit
    }
}
