/*
 * Turns ExoPlayer callbacks into caller-owned Compose state, tracking events and recovery steps
 * for one task's video. A READY state consumes a pending near-end position and resumes
 * recover.machine. The first ENDED sets ended, offers completion to completeOnce and, for
 * non-trial tasks, launches EndedReportCoroutine. Changes in playing drive isPlaying, playedMeter,
 * the one-time play event and replay detection, while errors pass a tag and a resume position to
 * updatePlaybackSource.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.TaskContent
import com.gartevio.guoxue.track.ThresholdTrigger
import com.gartevio.guoxue.track.Track
import com.gartevio.guoxue.ui.player.PlaybackStopwatch
import com.gartevio.guoxue.ui.player.PlayerStageHolder
import com.gartevio.guoxue.ui.player.isNearEnd
import com.gartevio.guoxue.ui.player.isPositionReliable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 视频播放器状态监听：播放统计、错误恢复与完播记录提交。
 */
internal class VideoPlayerListener(
    private val playedMeter: PlaybackStopwatch,
    private val taskId: Int,
    private val recover: PlayerStageHolder,
    private val onReplay: () -> Unit,
    private val isPlaying: MutableState<Boolean>,
    private val trackedPlay: MutableState<Boolean>,
    private val ended: MutableState<Boolean>,
    private val exo: ExoPlayer,
    private val completeOnce: ThresholdTrigger,
    private val task: TaskContent,
    private val scope: CoroutineScope,
    private val nearEndCheckMs: MutableLongState,
    private val onCompleted: () -> Unit,
    private val lastPosition: MutableLongState,
    private val tampered: MutableState<Boolean>,
    private val recoverPos: MutableLongState,
    private val lastErrorTag: MutableState<String>,
) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        // 就绪时若待检查的位置已接近结尾，则从头播放
        if (playbackState == Player.STATE_READY && nearEndCheckMs.longValue > 0L && exo.duration != C.TIME_UNSET) {
            // This runs only once the duration is known, and a zero in nearEndCheckMs means no
            // check is pending.
            if (isNearEnd(nearEndCheckMs.longValue, exo.duration)) {
                exo.seekTo(0L)
            }
            // The value is cleared whether or not the seek happened, so a later READY after
            // buffering won't rewind the video again.
            nearEndCheckMs.longValue = 0L
        }
        // 就绪但未在播放时也视为流可达，恢复状态机
        if (playbackState == Player.STATE_READY && !exo.isPlaying) {
            recover.machine.resume()
        }
        if (playbackState == Player.STATE_ENDED && !ended.value) {
            ended.value = true // 标记已结束，避免重复处理
            if (completeOnce.tryFire(exo.currentPosition, exo.duration, endReached = true)) {
                // 达到完成条件时上报课程完成
                Track.trackCourseComplete(taskId)
            }
            // Trial tasks never submit the record or call onCompleted from here, and the coroutine
            // calls onCompleted only after submitRecord returns.
            if (!task.isTrial) {
                // 非试看任务上报完播记录，随后回调完成
                scope.launch(block = EndedReportCoroutine(taskId, exo, onCompleted))
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        // 记录错误码与当前位置，交给恢复流程
        val lastPositionMs = lastPosition.longValue
        // The player's own position is used when isPositionReliable accepts it and it is above
        // zero; otherwise the value last stored in lastPosition is used. The tag is exo_ followed
        // by error.errorCode.
        updatePlaybackSource(
            recover,
            tampered,
            recoverPos,
            lastErrorTag,
            "exo_${error.errorCode}",
            if (isPositionReliable(exo) && exo.currentPosition > 0L) exo.currentPosition else lastPositionMs,
        )
    }

    override fun onIsPlayingChanged(playing: Boolean) {
        isPlaying.value = playing
        playedMeter.setRunning(playing)
        // 首次开始播放时上报一次
        if (playing && !trackedPlay.value) {
            // The flag is set before reporting, so later pause and play cycles don't repeat the
            // play event.
            trackedPlay.value = true
            Track.trackVideoPlay(taskId)
        }
        // 开始播放即流可达，恢复状态机
        if (playing) recover.machine.resume()
        // 播放结束后再次播放视为重播
        if (playing && ended.value) {
            // Nothing in this class clears ended, so onReplay runs on every later start of
            // playback until the caller resets it.
            onReplay()
        }
    }
}
