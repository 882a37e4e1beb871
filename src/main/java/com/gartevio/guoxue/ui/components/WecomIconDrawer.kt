/*
 * Draws a two-rectangle icon scaled to the canvas, and can be passed wherever a DrawScope lambda
 * is expected.
 */
package com.gartevio.guoxue.ui.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

// 以画布宽度的 1/16 为单位画两个叠放的方块
class WecomIconDrawer(val color: Color) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // Only the width sets the scale. On a 32px-wide canvas u is 2, so the first rectangle
        // starts at (1.2, 3.2) and measures 22.4 by 18.8.
        val u = scope.size.width / 16f
        scope.drawRect(color, Offset(0.6f * u, 1.6f * u), Size(11.2f * u, 9.4f * u))
        scope.drawRect(color, Offset(6.4f * u, 6.2f * u), Size(9.0f * u, 7.6f * u))
    }
}
