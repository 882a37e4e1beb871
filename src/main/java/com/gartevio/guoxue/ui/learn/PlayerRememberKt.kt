/*
 * Keeps one PlaybackTimer per player across recompositions and attaches it to the player. The
 * effect attaches it again whenever player or mediaId changes, and detaches it when the effect is
 * disposed.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.media3.exoplayer.ExoPlayer

@Composable
fun rememberPlayerState(player: ExoPlayer, mediaId: Any?): PlaybackTimer {
    val timer = remember(player) {  PlaybackTimer() }
    DisposableEffect(player, mediaId) {
        timer.updatePositionCascade(player, attach = true)
        onDispose { timer.updatePositionCascade(player, attach = false) }
    }
    return timer
}
