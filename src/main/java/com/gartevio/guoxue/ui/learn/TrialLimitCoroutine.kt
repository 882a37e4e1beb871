/*
 * Polls the player every 500 ms while the scope is active. Once the position reaches trialLimitMs,
 * it pauses, seeks back to the limit and sets trialEnded, so playback can run up to about half a
 * second past the limit before it is caught.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** 试看限制：到 trialLimitMs 自动暂停。 */
internal class TrialLimitCoroutine(
    private val exo: ExoPlayer,
    private val trialLimitMs: Long,
    private val trialEnded: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 试看时长限制：到 trialLimitMs 自动暂停
        while (scope.isActive) {
            delay(500)
            val pos = exo.currentPosition
            val reached = pos >= trialLimitMs
            val overshot = exo.currentPosition > trialLimitMs + 1000L
            // 已到上限且越界较多、仍在播放或尚未标记结束时，暂停并拉回上限位置
            if (reached && (overshot || exo.isPlaying || !trialEnded.value)) {
                exo.pause()
                exo.seekTo(trialLimitMs)
                trialEnded.value = true
            }
        }
    }
}
