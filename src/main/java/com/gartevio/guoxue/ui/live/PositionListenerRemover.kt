/*
 * Effect cleanup that detaches the position-jump listener from the player, so the position state
 * stops receiving updates afterwards.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class PositionListenerRemover(
    private val exo: ExoPlayer,
    private val listener: PositionDiscontinuityListener
) : DisposableEffectResult {
    override fun dispose() {
        exo.removeListener(listener)
    }
}
