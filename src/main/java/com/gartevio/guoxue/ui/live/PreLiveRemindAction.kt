/*
 * Runs a second pre-live suspend body with the same shape as PreLiveSubscribeAction. It captures
 * one room, a context and the busy, subscribed and WeChat-remind states, and its only work is one
 * call to LiveRoomKt.reserveLive with itself as the continuation. Each invoke goes through create
 * to a new instance, so state is never reused between launches. The label field chooses between
 * the first run and the resume after suspension.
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

// PreLiveContent 中另一处触发的挂起体，同样转调 reserveLive。
@DebugMetadata(c = "com.gartevio.guoxue.ui.live.LiveRoomScreenKt\$PreLiveContent\$2\$2\$5\$1\$1\$1\$1", f = "LiveRoomScreen.kt", l = [482], m = "invokeSuspend")
class PreLiveRemindAction(
    private val room: LiveOpenRoom,
    private val context: Context,
    private val busyDelegate: MutableState<Boolean>,
    private val subscribedDelegate: MutableState<Boolean>,
    private val wxRemindPromptDelegate: MutableState<WxRemindInfo?>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * Holds 0 until the reserveLive call starts and 1 after it. invokeSuspend rejects any other
     * value with IllegalStateException.
     */
    private var label = 0

    /**
     * This cast is what lets the copy be built with a typed completion. The scope passed as value
     * is not kept.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        PreLiveRemindAction(room, context, busyDelegate, subscribedDelegate, wxRemindPromptDelegate, completion as Continuation<Any?>)

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? =
        (create(scope, completion) as PreLiveRemindAction).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? = COROUTINE_SUSPENDED.let { suspended ->
        when (label) {
            0 -> {
                // Propagates a failed starting Result before any side effect. Callers through
                // invoke always pass success.
                result.getOrThrow()
                // 先置 label = 1：若挂起，恢复时进入分支 1。
                val room = room
                val ctx = context
                val busy = busyDelegate
                val subscribed = subscribedDelegate
                val prompt = wxRemindPromptDelegate
                label = 1
                // A COROUTINE_SUSPENDED result means reserveLive will resume this object later,
                // which re-enters invokeSuspend with label 1.
                if (LiveRoomKt.reserveLive(room, ctx, busy, subscribed, prompt, this) == suspended) {
                    return suspended
                }
            }

            1 -> {
                // A failure delivered on resume surfaces here as an exception to the coroutine's
                // caller. On success, the method returns Unit.
                result.getOrThrow()
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
