/*
 * Reads the user's reminder state and the signup count of an open (public) live by its video id.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

class LiveSubscribeStateContinuation(private val videoId: Int) : suspend () -> ApiResult<RemindResponse> {
    override suspend fun invoke() = LiveRepo.api.openSubscribeState(videoId)
}
