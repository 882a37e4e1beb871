/*
 * Draws two opposite-pointing arrows, upper to the right and lower to the left, on a 24-unit grid
 * scaled to the canvas width.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class LineIconCanvas(
    private val color: Color
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        // For a 48px-wide canvas, s = 2 and the stroke width sw = 4.
        val s = drawScope.size.width / 24f
        val sw = 2f * s
        drawScope.drawSegment(color, s, sw, 4f, 8f, 18f, 8f)      // upper line
        drawScope.drawSegment(color, s, sw, 18f, 8f, 15f, 5f)      // upper arrowhead
        drawScope.drawSegment(color, s, sw, 20f, 16f, 6f, 16f)     // lower line
        drawScope.drawSegment(color, s, sw, 6f, 16f, 9f, 19f)      // lower arrowhead
    }
}
