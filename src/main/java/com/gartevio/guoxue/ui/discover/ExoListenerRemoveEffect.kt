/*
 * Effect result that detaches the player event listener when the effect leaves composition,
 * swallowing any exception removeListener throws so disposal still completes.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.media3.exoplayer.ExoPlayer

internal class ExoListenerRemoveEffect(
    private val scope: DisposableEffectScope,
    private val exo: ExoPlayer,
    private val listener: PlayerEventListener
) : DisposableEffectResult {
    override fun dispose() {
        runCatching {
            exo.removeListener(listener)
        }
    }
}
