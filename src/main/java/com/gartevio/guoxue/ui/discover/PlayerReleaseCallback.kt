/*
 * When its Compose disposable effect leaves composition, dispose calls release() on the held ExoPlayer.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class PlayerReleaseCallback(private val player: ExoPlayer):DisposableEffectResult {
    override fun dispose() {
    player.release()
  }
}
