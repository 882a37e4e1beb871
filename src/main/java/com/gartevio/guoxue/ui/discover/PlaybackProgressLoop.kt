/*
 * Polls an ExoPlayer once a second, after a first one-second wait. Each tick copies position and
 * duration into Compose state, reports completion of a non-live video through the threshold
 * trigger, and hands each 20 seconds of real playback to StudyTimeSaver. The loop never returns by
 * itself and ends only when its coroutine is cancelled at a delay.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.OvVideoDetail
import com.gartevio.guoxue.track.ThresholdTrigger
import com.gartevio.guoxue.track.Track
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class PlaybackProgressLoop(
    private val exo: ExoPlayer,
    private val completeOnce: ThresholdTrigger,
    private val id: Int,
    private val scope: CoroutineScope,
    private val positionMs: MutableLongState,
    private val durationMs: MutableLongState,
    private val detail: MutableState<OvVideoDetail?>,
    private val liveStatus: MutableState<String>,
) {
    suspend fun run() {
        var watchSeconds = 0
        // 首次：进入页面 1 秒之后开始轮询
        delay(1000L)
        while (true) {
            positionMs.longValue = exo.currentPosition
            // Media3 reports an unknown duration as a negative constant, so the value is clamped
            // to 0 first.
            durationMs.longValue = exo.duration.coerceAtLeast(0L)
            if (exo.isPlaying) watchSeconds++
            // 正在播放且为点播（非直播）并满足完成条件时上报视频完成
            if (exo.isPlaying && getPlayType(detail, liveStatus) != "live" && completeOnce.tryFire(positionMs.longValue, durationMs.longValue, false)) {
                Track.trackVideoComplete(id.toString(), "", getPlayType(detail, liveStatus))
            }
            // 累计播放约 20 秒上报一次学习时长
            if (watchSeconds >= 20) {
                // This runs on the outer scope so the report does not stall polling. watchSeconds
                // is read before the reset, so a normal batch sends 20.
                val seconds = watchSeconds
                scope.launch { StudyTimeSaver(id, seconds).run() }
                watchSeconds = 0
            }
            delay(1000L)
        }
    }
}
