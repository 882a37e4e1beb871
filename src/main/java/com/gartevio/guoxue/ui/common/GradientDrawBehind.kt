/*
 * Draws a linear gradient over the whole draw area at an angle, with its two endpoints placed
 * symmetrically about the centre.
 */
package com.gartevio.guoxue.ui.common

import h0.y_2
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

// 按给定角度在整个绘制区域上绘制线性渐变背景。
class GradientDrawBehind(val angleDegrees: Float, val stops: Array<out Pair<Float, y_2>>) : (j0.d_2) -> Unit {
    override fun invoke(drawScope: j0.d_2) {
        val radians = Math.toRadians(angleDegrees.toDouble())
        val dx = sin(radians).toFloat()
        // With the minus sign, 0 degrees gives dx = 0 and dy = -1, and 90 degrees gives dx = 1 and
        // dy ≈ 0.
        val dy = -cos(radians).toFloat()
        // This is the length of the area along the direction. At 90 degrees it equals the x
        // extent, so the stops span the area edge to edge.
        val projection = (abs(g0.f_2.d(drawScope.h()) * dx) + abs(g0.f_2.b(drawScope.h()) * dy))
        val cx = g0.f_2.d(drawScope.h()) / 2f
        val cy = g0.f_2.b(drawScope.h()) / 2f
        val start = D1.a_2.g(cx - dx * projection / 2f, cy - dy * projection / 2f)
        val end = D1.a_2.g(cx + dx * projection / 2f, cy + dy * projection / 2f)
        drawScope.d1(h0.s_2.b(*stops, start, end, 0))
    }
}
