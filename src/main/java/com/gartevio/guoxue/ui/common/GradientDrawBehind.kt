/*
 * Draws a linear gradient over the whole draw area at an angle, with its two endpoints placed
 * symmetrically about the centre.
 */
package com.gartevio.guoxue.ui.common

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

// 按给定角度在整个绘制区域上绘制线性渐变背景。
class GradientDrawBehind(val angleDegrees: Float, val stops: Array<out Pair<Float, Color>>) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val radians = Math.toRadians(angleDegrees.toDouble())
        val dx = sin(radians).toFloat()
        // With the minus sign, 0 degrees gives dx = 0 and dy = -1, and 90 degrees gives dx = 1 and
        // dy ≈ 0.
        val dy = -cos(radians).toFloat()
        // This is the length of the area along the direction. At 90 degrees it equals the x
        // extent, so the stops span the area edge to edge.
        val projection = (abs(drawScope.size.width * dx) + abs(drawScope.size.height * dy))
        val cx = drawScope.size.width / 2f
        val cy = drawScope.size.height / 2f
        val start = Offset(cx - dx * projection / 2f, cy - dy * projection / 2f)
        val end = Offset(cx + dx * projection / 2f, cy + dy * projection / 2f)
        drawScope.drawRect(Brush.linearGradient(*stops, start = start, end = end))
    }
}
