/*
 * Releases the captured ExoPlayer when its effect leaves composition; the player cannot be used
 * after that.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

private class ExoReleaseEffect(
    private val exo: ExoPlayer
) : DisposableEffectResult {
    override fun dispose() {
        exo.release()
    }
}
