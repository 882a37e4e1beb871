/*
 * Paints a thin, full-height bar of the given color at the left edge when used as a draw-behind
 * block.
 */
package com.gartevio.guoxue.dianji

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/** drawBehind block: paints a narrow full-height bar of [color] at the left edge. */
class DrawBehindColor(val color: Color) : (DrawScope) -> Unit {
    override fun invoke(p1: DrawScope) {
        with(p1) {
            // drawRect starts at the origin by default, so the bar hugs the left edge.
            drawRect(color, size = Size(3.dp.toPx(), size.height))
        }
    }
}
