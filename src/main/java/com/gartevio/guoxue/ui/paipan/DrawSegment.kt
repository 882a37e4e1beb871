/*
 * One straight stroke of a line icon drawn on a 24-unit grid: the end points are grid units,
 * multiplied by the scale s (canvas width / 24); sw is the stroke width in pixels.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

fun DrawScope.drawSegment(color: Color, s: Float, sw: Float, x1: Float, y1: Float, x2: Float, y2: Float) {
    drawLine(color, Offset(x1 * s, y1 * s), Offset(x2 * s, y2 * s), strokeWidth = sw)
}
