/*
 * Runs a reporting loop that wakes every 15 seconds and, only while isPlaying is true, reads the
 * player position in whole seconds. It then resets the stopwatch's elapsed count, stores the
 * position in lastFlushedSec, submits it unless the task is a trial, and passes it to onPosition.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.CatalogRepo
import com.gartevio.guoxue.data.TaskContent
import com.gartevio.guoxue.ui.player.PlaybackStopwatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// 播放中每 15 秒上报一次进度（heartbeat），并记下最近一次上报的秒数。
internal class PlaybackHeartbeatLoop(
    private val exo: ExoPlayer,
    private val playedMeter: PlaybackStopwatch,
    private val task: TaskContent,
    private val taskId: Int,
    private val onPosition: (Long) -> Unit,
    private val isPlaying: MutableState<Boolean>,
    private val lastFlushedSec: MutableLongState,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            // The wait comes before the check, so the first report arrives 15 seconds after start,
            // and a paused tick is skipped outright.
            delay(15000L)
            if (isPlaying.value) {
                // Integer division truncates: 61999 ms becomes 61.
                val posSec = exo.currentPosition / 1000
                playedMeter.consumeElapsedSeconds()
                lastFlushedSec.longValue = posSec
                if (!task.isTrial) CatalogRepo.submitRecord(taskId, "heartbeat", posSec, 15)
                onPosition(posSec)
            }
        }
    }
}
