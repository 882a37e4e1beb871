/*
 * When the Compose effect is disposed, passes the ClockListener to the ExoPlayer's removeListener call, and
 * runCatching keeps any exception out of dispose.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.media3.exoplayer.ExoPlayer

class PlayerListenerDisposable(
  private val scope: DisposableEffectScope,
  private val player: ExoPlayer,
  private val listener: ClockListener,
) : DisposableEffectResult {
  override fun dispose() {
    // failures while detaching the listener are ignored
    runCatching { player.removeListener(listener) }
  }
}
