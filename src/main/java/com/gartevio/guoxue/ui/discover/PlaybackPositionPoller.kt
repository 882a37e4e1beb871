/*
 * Copies the player's position and duration into Compose state every 300 ms until the calling
 * coroutine is cancelled.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableLongState
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay

suspend fun playbackPositionPoller(
    exo: ExoPlayer,
    positionMs: MutableLongState,
    durationMs: MutableLongState,
) {
    while (true) {
        positionMs.longValue = exo.currentPosition
        // A duration of zero or less is published as 0.
        durationMs.longValue = exo.duration.takeIf { it > 0L } ?: 0L
        delay(300L)
    }
}
