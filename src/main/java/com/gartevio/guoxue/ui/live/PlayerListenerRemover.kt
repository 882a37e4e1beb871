/*
 * Effect cleanup that detaches the given PlaybackGuardListener from the player, so it stops
 * receiving events after the effect leaves.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class PlayerListenerRemover(
    private val exo: ExoPlayer,
    private val listener: PlaybackGuardListener
) : DisposableEffectResult {
    override fun dispose() {
        exo.removeListener(listener)
    }
}
