/*
 * Wakes once a second until the calling scope is cancelled, and hands a resume position to the
 * recovery path tagged "stall" whenever the idle timer reports a timeout. IdleTimer carries the
 * timing state from tick to tick, and lastPosition is the fallback position.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.ui.player.IdleTimer
import com.gartevio.guoxue.ui.player.PlayerStageHolder
import com.gartevio.guoxue.ui.player.hasDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import androidx.media3.common.Player

/**
 * 卡顿检测:每秒检测一次,判定卡顿时以当前位置交恢复管线处理。
 */
internal suspend fun CoroutineScope.stallDetectCoroutine(
    stallDetector: IdleTimer,
    exo: ExoPlayer,
    recover: PlayerStageHolder,
    trialEnded: MutableState<Boolean>,
    tampered: MutableState<Boolean>,
    loadState: MutableState<String>,
    lastPosition: MutableLongState,
    recoverPos: MutableLongState,
    lastErrorTag: MutableState<String>
) {
    while (isActive) {
        delay(1000L)
        val now = android.os.SystemClock.elapsedRealtime()
        val buffering = exo.playbackState == Player.STATE_BUFFERING
        val hasError = hasError(trialEnded) || tampered.value
        // Errors, a load state other than "ready", or a recovery already running all count as
        // busy; checkTimeout gets this along with buffering and playWhenReady.
        val busy = hasError || loadState.value != "ready" || recover.machine.isPlaying()
        if (stallDetector.tick(now, buffering, exo.playWhenReady, busy)) {
            // The live position is used only when the player knows its duration and is past zero,
            // so a player at 0 ms falls back to lastPosition.
            val pos = if (exo.hasDuration() && exo.currentPosition > 0) {
                exo.currentPosition
            } else {
                lastPosition.longValue
            }
            updatePlaybackSource(recover, tampered, recoverPos, lastErrorTag, "stall", pos)
        }
    }
}
