/*
 * Connects the IM client only after any earlier release job has completed, so setup never overlaps
 * teardown.
 */
package com.gartevio.guoxue.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The actual IM connection work (invoked after a teardown-join).
 * 实际 IM 连接（加入前一次拆除完成之后回调）。
 */
internal class LiveChatStartCoroutine(
    private val pendingRelease: Job?,
    private val client: LiveChatClient
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Wait for a pending release to finish before connecting.
        pendingRelease?.join()
        // The isStarted check keeps a repeated start from connecting twice.
        if (!client.isStarted) client.connect()
    }
}
