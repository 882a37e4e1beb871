/*
 * Holds shared tuning values for the player's swipe gestures and their on-screen indicator.
 */
package com.gartevio.guoxue.ui.player

/** 播放器手势与浮层相关常量。 */
object PlayerConstants {
    const val FULL_SWING_FRACTION = 1.0f

    const val VERTICAL_DOMINANCE = 1.5f

    const val MIN_WINDOW_BRIGHTNESS = 0.01f

    const val BOTTOM_EXCLUDE_DP = 48

    const val INDICATOR_LINGER_MS = 1_000L
}
