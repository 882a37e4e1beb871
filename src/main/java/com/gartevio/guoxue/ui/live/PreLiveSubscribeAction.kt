/*
 * Runs one suspend body for a pre-live subscribe action, with two parameters. It copies the room,
 * the context and three shared Compose states into locals, then calls LiveRoomKt.reserveLive and
 * passes itself as the continuation. invoke builds a fresh instance through create and starts it
 * with a success result, so each launch begins with label 0. In invokeSuspend, branch 0 makes the
 * call and branch 1 handles the resume, and both end by returning Unit.
 */
package com.gartevio.guoxue.ui.live

import android.content.Context
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.LiveOpenRoom
import com.gartevio.guoxue.data.WxRemindInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda

// PreLiveContent 中触发的挂起体，转调 reserveLive。
@DebugMetadata(c = "com.gartevio.guoxue.ui.live.LiveRoomScreenKt\$PreLiveContent\$2\$3\$2\$1\$1\$1", f = "LiveRoomScreen.kt", l = [533], m = "invokeSuspend")
class PreLiveSubscribeAction(
    private val room: LiveOpenRoom,
    private val context: Context,
    private val busyDelegate: MutableState<Boolean>,
    private val subscribedDelegate: MutableState<Boolean>,
    private val wxRemindPromptDelegate: MutableState<WxRemindInfo?>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * Resume point. It is 0 before reserveLive is called and 1 once the call has started. Any
     * other value makes invokeSuspend throw.
     */
    private var label = 0

    /**
     * create ignores value, which is the scope, and copies the captured fields. The new instance
     * therefore shares the same MutableState objects as this one, and writes made through
     * reserveLive reach the same UI state.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        PreLiveSubscribeAction(room, context, busyDelegate, subscribedDelegate, wxRemindPromptDelegate, completion as Continuation<Any?>)

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? =
        (create(scope, completion) as PreLiveSubscribeAction).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? = COROUTINE_SUSPENDED.let { suspended ->
        when (label) {
            0 -> {
                // A failure passed in at first start is rethrown here, so reserveLive is never
                // called in that case.
                result.getOrThrow()
                // 先置 label = 1：若挂起，恢复时进入分支 1。
                val room = room
                val ctx = context
                val busy = busyDelegate
                val subscribed = subscribedDelegate
                val prompt = wxRemindPromptDelegate
                label = 1
                // If reserveLive returns COROUTINE_SUSPENDED, that marker is passed up unchanged.
                // Otherwise the call finished without suspending, and control falls through to
                // return Unit.
                if (LiveRoomKt.reserveLive(room, ctx, busy, subscribed, prompt, this) == suspended) {
                    return suspended
                }
            }

            1 -> {
                // On resume, a failed Result from reserveLive is rethrown here. A success value is
                // dropped.
                result.getOrThrow()
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
