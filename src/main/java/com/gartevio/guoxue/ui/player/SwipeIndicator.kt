package com.gartevio.guoxue.ui.player

/** 手势浮层指示：目标与数值。 */
data class SwipeIndicator(
    val target: SwipeTarget,
    val level: Float,
)

/** 调节目标:左半屏亮度、右半屏音量。 */
enum class SwipeTarget { BRIGHTNESS, VOLUME }

/** 手势锁定的轴向。 */
enum class SwipeAxis { VERTICAL, HORIZONTAL }
