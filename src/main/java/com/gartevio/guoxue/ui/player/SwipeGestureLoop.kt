/*
 * Follows a single pointer from its first touch and locks it to an axis once it passes the touch
 * slop. A vertical lock tells the adjuster which half of the screen was touched and then feeds it
 * the total vertical offset on every move. A horizontal lock, a second finger or a lift ends the
 * loop. The indicator hide is only scheduled if it was shown.
 */
package com.gartevio.guoxue.ui.player

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import kotlin.math.abs

/**
 * 单次手势：按下点不在底部排除区内时，竖滑在左半屏调节亮度、在右半屏调节音量；
 * 横滑、多指或抬手时结束。
 */
internal suspend fun AwaitPointerEventScope.swipeGestureLoop(
    bottomExcludePx: Float,
    adjuster: PlayerSwipeAdjuster,
) {
    // Listening in the Initial pass with requireUnconsumed = false sees the touch before child
    // elements do, even if something already consumed it.
    val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
    val w = size.width.toFloat()
    val h = size.height.toFloat()
    val touchSlop = viewConfiguration.touchSlop
    // 底部 bottomExcludePx 范围内按下时不处理
    if (h <= 0f || down.position.y >= h - bottomExcludePx) return

    var axis: SwipeAxis? = null
    while (true) {
        val ev = awaitPointerEvent(PointerEventPass.Initial)
        if (ev.changes.size > 1) break // 多指
        val change = ev.changes.firstOrNull { it.id == down.id } ?: break
        if (!change.pressed) break // 抬手
        val dx = change.position.x - down.position.x
        val dy = change.position.y - down.position.y
        // 锁定轴向：超过 touchSlop 后按竖 / 横分量判定
        if (axis == null) {
            axis = when {
                // Needs dy to be at least 1.5 times dx: with dx = 10 and dy = 16, 16 ≥ 15 gives
                // vertical, while dy = 14 gives horizontal.
                abs(dx) > touchSlop || abs(dy) > touchSlop ->
                    if (abs(dy) >= abs(dx) * 1.5f) SwipeAxis.VERTICAL else SwipeAxis.HORIZONTAL
                else -> null
            }
            if (axis == SwipeAxis.HORIZONTAL) break
            if (axis == SwipeAxis.VERTICAL) {
                // The side is chosen from the touch-down point, so drifting across the middle
                // later does not switch the target.
                val target = if (down.position.x < w / 2f) SwipeTarget.BRIGHTNESS else SwipeTarget.VOLUME
                adjuster.showIndicator(target)
            }
        }
        if (axis == SwipeAxis.VERTICAL) {
            // Consuming the change in the Initial pass marks the swipe as used for the later
            // passes.
            change.consume()
            // dy is the total offset from the touch-down point, not a per-event delta, so the
            // adjuster always maps it from the level captured at lock time.
            adjuster.adjustLevel(dy, h)
        }
    }
    if (axis == SwipeAxis.VERTICAL) adjuster.scheduleIndicatorHide()
}
