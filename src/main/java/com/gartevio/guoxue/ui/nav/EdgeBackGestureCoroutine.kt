/*
 * Tracks a single press inside the pointer-event scope and reports through callbacks in a fixed
 * order: onStart once when the drag is recognised, onDrag for each move after that, and onEnd on
 * release with the clamped distance and horizontal velocity. A press away from both edges, a
 * vertical move or an outward move ends the gesture without any callback.
 */
package com.gartevio.guoxue.ui.nav

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.unit.Velocity
import kotlin.math.abs

/**
 * Handles one gesture: a press near the left or right edge that moves inward horizontally
 * past the touch slop starts an edge-back drag.
 */
internal class EdgeBackGestureCoroutine(
    private val edgeBandPx: Float,
    private val onEnd: (dx: Float, velocity: Float) -> Unit,
    private val onStart: (fromLeft: Boolean, touchY: Float) -> Unit,
    private val onDrag: (dx: Float, touchY: Float) -> Unit,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        scope.awaitPointerEventScope {
            // The Initial pass sees events before child content does, so the drag can be claimed
            // ahead of scrolling children.
            val pass = PointerEventPass.Initial
            val down = awaitFirstDown(requireUnconsumed = false, pass = pass)
            val width = size.width.toFloat()
            val fromLeft = down.position.x <= edgeBandPx
            val fromRight = down.position.x >= width - edgeBandPx
            if (!fromLeft && !fromRight) return@awaitPointerEventScope

            val touchSlop = viewConfiguration.touchSlop
            val velocity = VelocityTracker().also { it.addPosition(down.uptimeMillis, down.position) }
            var active = false
            while (true) {
                val event = awaitPointerEvent(pass)
                // If the original pointer no longer appears in the event, tracking stops without
                // calling onEnd.
                val pointer = event.changes.firstOrNull { it.id == down.id } ?: break
                val dx = pointer.position.x - down.position.x
                val dy = pointer.position.y - down.position.y
                if (!pointer.pressed) {
                    if (active) {
                        val rawDx = if (fromLeft) maxOf(0f, dx) else minOf(0f, dx)
                        // The distance is clamped toward the inside, so a drag released behind its
                        // start point reports 0; the velocity limit of Float.MAX_VALUE leaves the
                        // result effectively uncapped.
                        onEnd(rawDx, velocity.calculateVelocity(Velocity(Float.MAX_VALUE, Float.MAX_VALUE)).x)
                    }
                    break
                }
                velocity.addPosition(pointer.uptimeMillis, pointer.position)
                if (!active) {
                    val towardInside = fromLeft && dx > 0f || fromRight && dx < 0f
                    // With a slop of 8, a move from the left edge of dx 12 and dy 5 starts the
                    // drag, because the horizontal travel is past the slop, larger than the
                    // vertical travel, and points inward.
                    if (abs(dx) > touchSlop && abs(dx) > abs(dy) && towardInside) {
                        active = true
                        onStart(fromLeft, pointer.position.y)
                    } else if (abs(dy) > touchSlop || abs(dx) > touchSlop && !towardInside) {
                        break
                    }
                }
                if (active) {
                    // Consuming the change marks it as handled for the children that receive it
                    // later.
                    pointer.consume()
                    onDrag(if (fromLeft) maxOf(0f, dx) else minOf(0f, dx), pointer.position.y)
                }
            }
        }
    }
}
