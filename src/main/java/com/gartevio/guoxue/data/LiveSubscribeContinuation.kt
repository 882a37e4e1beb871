/*
 * Subscribes to, or cancels, the start reminder of an open (public) live by its video id.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

class LiveSubscribeContinuation(private val videoId: Int, private val subscribe: Boolean) : suspend () -> ApiResult<RemindResponse> {
    override suspend fun invoke() = LiveRepo.api.subscribeOpen(videoId, if (subscribe) "sub" else "cancel")
}
