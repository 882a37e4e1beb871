/*
 * Loads room info for a video, then records a failed-entry event when no room was produced.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.LiveOpenRoom
import com.gartevio.guoxue.track.Track

internal suspend fun roomLoadCoroutine(
    videoId: Int,
    waitNowSec: MutableState<Long>,
    room: MutableState<LiveOpenRoom?>,
    error: MutableState<String?>,
    loading: MutableState<Boolean>,
) {
    fetchRoomInfo(videoId, waitNowSec, room, error, loading)
    // The reason is "room:" plus the error text, e.g. "room:timeout", or just "room:" when the
    // error is null.
    if (room.value == null) Track.trackLiveEnterFail(videoId, "room:${error.value.orEmpty()}")
}
