/*
 * Groups the player's callbacks, and captureFrame hands a possibly null Bitmap to the caller's
 * callback.
 */
package com.gartevio.guoxue.ui.learn

import android.graphics.Bitmap

internal class PlayerControls(
    val togglePlay: () -> Unit,
    val seek: (Int) -> Unit,
    val changeSpeed: (Int) -> Unit,
    val positionSec: () -> Long,
    val pause: () -> Unit,
    val play: () -> Unit,
    val seekToSec: (Long) -> Unit,
    val captureFrame: ((Bitmap?) -> Unit) -> Unit,
) {
    /** Seeks to a whole second, as a note's time point is stored. */
    fun seekTo(sec: Int) = seekToSec(sec.toLong())
}
