/*
 * Detaches the PlayerStateListener from the ExoPlayer when disposed; runCatching swallows any
 * exception the removal throws.
 */
package com.gartevio.guoxue.ui.player

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class PlayerListenerRemover(
    private val player: ExoPlayer,
    private val listener: PlayerStateListener,
) : DisposableEffectResult {
    override fun dispose() {
        runCatching { player.removeListener(listener) }
    }
}
