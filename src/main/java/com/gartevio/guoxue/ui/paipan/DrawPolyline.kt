/*
 * Strokes an open polyline through x,y pairs given on a design grid, each multiplied by scale, with
 * round caps and joins.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

fun DrawScope.drawPolyline(color: Color, scale: Float, strokeWidth: Float, vararg points: Float) {
    val path = Path()
    for (i in 0 until points.size / 2) {
        val x = points[2 * i] * scale
        val y = points[2 * i + 1] * scale
        if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
    }
    drawPath(path, color, style = Stroke(strokeWidth, cap = StrokeCap.Round, join = StrokeJoin.Round))
}
