/*
 * Wraps a one-shot room load as a suspend callable that passes the video id and the four shared
 * state holders to fetchRoomInfo, so the caller's UI observes whatever that call writes into them.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.LiveOpenRoom
import kotlinx.coroutines.CoroutineScope

class LiveRoomObserveTask(
    private val videoId: Int,
    private val waitNowSec: MutableState<Long>,
    private val room: MutableState<LiveOpenRoom?>,
    private val error: MutableState<String?>,
    private val loading: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    suspend operator fun invoke() {
        fetchRoomInfo(videoId, waitNowSec, room, error, loading)
    }

    /** The same load as a coroutine body, for callers that launch the task itself. */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

}
