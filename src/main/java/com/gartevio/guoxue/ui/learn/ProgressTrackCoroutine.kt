/*
 * Once a second while the scope is active, offers the current position and duration to
 * completeOnce whenever isPlaying is true. It sends the course-complete event when tryFire returns
 * true.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.track.ThresholdTrigger
import com.gartevio.guoxue.track.Track
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** 课程完成上报：播放中每秒检查一次是否达到完成条件。 */
internal class ProgressTrackCoroutine(
    private val completeOnce: ThresholdTrigger,
    private val exo: ExoPlayer,
    private val taskId: Int,
    private val isPlaying: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            delay(1000)
            // Time spent paused is skipped, and a check can lag playback by up to one second.
            if (!isPlaying.value) continue
            // endReached = false separates these mid-play checks from the one
            // VideoPlayerListener makes at STATE_ENDED.
            if (completeOnce.tryFire(exo.currentPosition, exo.duration, endReached = false)) {
                Track.trackCourseComplete(taskId)
            }
        }
    }
}
