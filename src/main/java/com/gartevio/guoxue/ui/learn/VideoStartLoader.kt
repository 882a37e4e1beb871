/*
 * Loads the play URL once for a task when a start position is given, and seeds the near-end check
 * with that position. On a network error it hands off to updatePlaybackSource. All results are
 * written through the shared state holders passed to fetchPlayUrl.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.data.TaskContent
import com.gartevio.guoxue.ui.player.PlayError
import com.gartevio.guoxue.ui.player.PlayerStageHolder

internal class VideoStartLoader(
    private val startAtMs: Long?,
    private val initialFetched: MutableState<Boolean>,
    private val nearEndCheckMs: MutableLongState,
    private val task: TaskContent,
    private val taskId: Int,
    private val loadState: MutableState<String>,
    private val lastPosition: MutableLongState,
    private val mainUrl: MutableState<String>,
    private val mainUrlType: MutableState<String>,
    private val qualities: MutableState<List<PlayQuality>>,
    private val audioUrl: MutableState<String>,
    private val audioMode: MutableState<Boolean>,
    private val url: MutableState<String>,
    private val urlType: MutableState<String>,
    private val pendingAutoPlay: MutableState<Boolean>,
    private val loadSeq: MutableIntState,
    private val quality: MutableState<String>,
    private val errorText: MutableState<String>,
    private val recover: PlayerStageHolder,
    private val tampered: MutableState<Boolean>,
    private val recoverPos: MutableLongState,
    private val lastErrorTag: MutableState<String>,
) {
    suspend fun invoke() {
        // A null startAtMs means nothing is loaded, and initialFetched stays unset.
        val startMs = startAtMs ?: return
        // The flag is set before the suspending fetch. A second invoke returns here without
        // fetching again, whether the first is still running or has failed.
        if (initialFetched.value) return
        initialFetched.value = true
        // For example, a startAtMs of 90000 makes the near-end check start from 90000 ms.
        nearEndCheckMs.longValue = startMs
        val res = fetchPlayUrl(
            task = task,
            taskId = taskId,
            loadState = loadState,
            lastPosition = lastPosition,
            mainUrl = mainUrl,
            mainUrlType = mainUrlType,
            qualities = qualities,
            audioUrl = audioUrl,
            audioMode = audioMode,
            url = url,
            urlType = urlType,
            pendingAutoPlay = pendingAutoPlay,
            loadSeq = loadSeq,
            quality = quality,
            errorText = errorText,
            requestedMs = startMs,
        )
        // Only NETWORK errors go to updatePlaybackSource, tagged playurl_net with the requested
        // start; other results rely on fetchPlayUrl's own state writes.
        if (res == PlayError.NETWORK) {
            updatePlaybackSource(recover, tampered, recoverPos, lastErrorTag, "playurl_net", startMs)
        }
    }
}
