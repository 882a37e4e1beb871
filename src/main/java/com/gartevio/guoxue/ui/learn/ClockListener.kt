/*
 * Forwards each playing-state change from onIsPlayingChanged to PlaybackTimer, stamped with
 * SystemClock.elapsedRealtime.
 */
package com.gartevio.guoxue.ui.learn

import android.os.SystemClock
import androidx.media3.common.Player

class ClockListener(
  private val clock: PlaybackTimer,
) : Player.Listener {
  override fun onIsPlayingChanged(isPlaying: Boolean) {
    clock.updatePlaying(SystemClock.elapsedRealtime(), isPlaying)
  }
}
