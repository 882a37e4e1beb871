/*
 * Tears down a live-chat IM session in a fixed order: leave the group, then log out, then unInit.
 * Each asynchronous SDK call becomes a suspension that ends either on its callback or after a
 * timeout, so teardown never hangs on an SDK that does not answer.
 */
package com.gartevio.guoxue.data

import com.aliyun.im.interaction.ImSdkCallback
import com.aliyun.im.AliVCIMInterface
import com.aliyun.im.interaction.ImLeaveGroupReq
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

/**
 * Best-effort release: leave the group, log out and then tear down the SDK engine.
 */
internal class LiveChatReleaseCoroutine(
    private val gid: String,
    private val client: LiveChatClient,
    private val eng: AliVCIMInterface
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each step waits at most 1s for its SDK callback.
        if (gid.isNotEmpty()) {
            // withTimeoutOrNull yields null instead of throwing. A silent SDK therefore costs at
            // most about one second per step, and logout still runs.
            withTimeoutOrNull(1000L) {
                // The isActive check skips resuming when the wait has already timed out and been
                // cancelled.
                suspendCancellableCoroutine<Unit> { cont ->
                    eng.groupManager.leaveGroup(ImLeaveGroupReq(gid), LiveChatDoneCallbackA { if (cont.isActive) cont.resume(Unit) })
                }
            }
        }
        withTimeoutOrNull(1000L) {
            suspendCancellableCoroutine<Unit> { cont ->
                eng.logout(LiveChatDoneCallbackB { if (cont.isActive) cont.resume(Unit) })
            }
        }
        try {
            // Failures are logged by class name only and are swallowed.
            eng.unInit()
        } catch (e: Throwable) {
            LogUtils.warn("[livechat] unInit threw: %s", e.javaClass.simpleName)
        }
    }
}

/**
 * Internal continuation-callback for an async IM API.
 * 异步 IM API 的回调；onSuccess/onFailure 都视为完成（best-effort，失败不折腾）。
 */
internal class LiveChatDoneCallbackA(private val done: () -> Unit) : ImSdkCallback {
    /**
     * Failure resumes the waiter just as success does, so an error never stalls the steps that
     * follow.
     */
    override fun onSuccess() = done()
    override fun onFailure(error: com.aliyun.im.common.Error) = done()
}

/**
 * Internal continuation-callback for an async IM API.
 * 异步 IM API 的回调；onSuccess/onFailure 都视为完成（best-effort，失败不折腾）。
 */
internal class LiveChatDoneCallbackB(private val done: () -> Unit) : ImSdkCallback {
    override fun onSuccess() = done()
    override fun onFailure(error: com.aliyun.im.common.Error) = done()
}
