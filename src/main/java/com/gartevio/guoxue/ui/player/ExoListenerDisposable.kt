/*
 * Detaches a Player.Listener from an ExoPlayer when the DisposableEffect that returned this object
 * is disposed.
 */
package com.gartevio.guoxue.ui.player

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

/** DisposableEffect 用：从 [exo] 移除 [listener]。 */
class ExoListenerDisposable(
    private val exo: ExoPlayer,
    private val listener: Player.Listener,
) : DisposableEffectResult {
    override fun dispose() {
        exo.removeListener(listener)
    }
}
