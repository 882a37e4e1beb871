/*
 * Copies the player's position into a shared state every 300 ms until the coroutine is cancelled,
 * while PositionDiscontinuityListener catches jumps between samples.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.MutableLongState
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay

class PlaybackPositionPollTask(
    private val exo: ExoPlayer,
    private val posMs: MutableLongState
) {
    suspend operator fun invoke() {
        while (true) {
            posMs.longValue = exo.currentPosition
            delay(300L)
        }
    }
}
