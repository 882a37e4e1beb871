/*
 * Draws a circular outline in the primary colour over the draw area, and adds a filled inner dot
 * in the same colour when highlighted.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.theme.ColorPalette

/**
 * 绘制圆形描边，高亮时再绘制实心小圆
 */
internal class CanvasOutlineDrawer(
    private val highlighted: Boolean,
) : Function1<DrawScope, Unit> {
    override fun invoke(canvas: DrawScope) {
        // With no radius or center given, drawCircle uses half the shorter side of the canvas,
        // centred.
        canvas.drawCircle(
            color = ColorPalette.primary,
            style = Stroke(width = with(canvas) { 2.dp.toPx() })
        )
        if (highlighted) {
            // 绘制填充
            canvas.drawCircle(
                color = ColorPalette.primary,
                radius = 0.27f * canvas.size.minDimension
            )
        }
    }
}
