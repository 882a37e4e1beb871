package com.gartevio.guoxue.ui.player

/** 手势浮层指示：目标与数值。 */
internal data class SwipeIndicator(
    val target: SwipeTarget,
    val level: Float,
)
