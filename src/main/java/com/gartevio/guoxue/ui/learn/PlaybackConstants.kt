package com.gartevio.guoxue.ui.learn

/**
 * Playback tuning, kept as named constants.
 */
@Suppress("unused")
object PlaybackConstants {
    /** Minimum visible video size, in px. */
    private const val MIN_VISIBLE_PX = 8
    /** Heartbeat grace period, in ms. */
    private const val HEARTBEAT_GRACE_MS = 1000L
}
