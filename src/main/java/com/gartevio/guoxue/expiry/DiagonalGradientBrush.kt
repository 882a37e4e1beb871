/*
 * Shader brush that fills whatever area it draws into with a two-color diagonal gradient.
 */
package com.gartevio.guoxue.expiry

import android.graphics.Shader
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.ShaderBrush
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/**
 * 135° 斜向 [起始色→末色] 线性渐变：起止点以容器中心为中点，
 * 沿渐变方向延伸到宽高在该方向上投影长度的一半。
 */
class DiagonalGradientBrush(private val startColor: Color, private val endColor: Color) : ShaderBrush() {
    override fun createShader(size: Size): Shader {
        val angle = Math.toRadians(135.0) // 左上 → 右下
        val dx = sin(angle); val dy = -cos(angle)
        // half is half the box's extent along the gradient direction, so the ends reach opposite
        // corners. For a 100×100 box, dx and dy are both about 0.707 and half is about 70.7, so
        // the gradient runs from (0,0) to (100,100).
        val half = (abs(size.width * dx) + abs(size.height * dy)) / 2.0
        val cx = size.width / 2.0; val cy = size.height / 2.0
        return LinearGradientShader(
            colors = listOf(startColor, endColor),
            from = Offset((cx - half * dx).toFloat(), (cy - half * dy).toFloat()),
            to = Offset((cx + half * dx).toFloat(), (cy + half * dy).toFloat()),
        )
    }
}
