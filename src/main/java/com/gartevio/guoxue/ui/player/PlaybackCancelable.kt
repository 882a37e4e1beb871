package com.gartevio.guoxue.ui.player

/**
 * An object that can cancel its own pending work.
 */
interface PlaybackCancelable {
    /** Cancels this object's pending work. */
    fun cancel()
}
