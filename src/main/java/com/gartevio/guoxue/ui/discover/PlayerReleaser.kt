/*
 * Releases the ExoPlayer when the effect leaves composition. The player cannot be reused
 * afterwards.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class PlayerReleaser(private val exo: ExoPlayer) : DisposableEffectResult {
    override fun dispose() = exo.release()
}
