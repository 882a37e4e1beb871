/*
 * Forwards each playing-state change from f0 to PlaybackTimer, stamped with
 * SystemClock.elapsedRealtime.
 */
package com.gartevio.guoxue.ui.learn

import android.os.SystemClock

class ClockListener(
  private val clock: PlaybackTimer,
) : E1.z_2.c_2 {
  override fun f0(isPlaying: Boolean) {
    clock.updatePlaying(SystemClock.elapsedRealtime(), isPlaying)
  }
}
