/*
 * Draws one of two stroked line icons in the given tint on whatever DrawScope it is invoked with,
 * scaling a 24-unit design grid to the canvas. The kind is fixed at construction, so one instance
 * always draws the same icon.
 */
package com.gartevio.guoxue.ui.home

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import com.gartevio.guoxue.ui.paipan.drawPolyline

// Line icons on a 24-unit grid: kind 0 is a clock, any other kind a bag.
class HomeIconPainter(private val tint: Color, private val kind: Int) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        if (kind == 0) {
            // The clock scales by the shorter side, so it stays whole at any aspect ratio. On a
            // 48×48 canvas s is 2, which gives a 4.4 px stroke and a 17.2 px radius.
            val s = drawScope.size.minDimension / 24f
            val stroke = 2.2f * s
            val centre = Offset(12f * s, 12f * s)
            drawScope.drawCircle(
                tint,
                8.6f * s,
                centre,
                style = Stroke(stroke, cap = StrokeCap.Round, join = StrokeJoin.Round)
            )
            drawScope.drawLine(tint, Offset(12f * s, 7.4f * s), Offset(12f * s, 12f * s), stroke, StrokeCap.Round)
            drawScope.drawLine(tint, Offset(12f * s, 12f * s), Offset(15f * s, 14f * s), stroke, StrokeCap.Round)
        } else {
            val s = drawScope.size.width / 24f
            val stroke = 1.8f * s
            // bag: rim, handle, body
            drawScope.drawPolyline(tint, s, stroke, 4f, 7f, 20f, 7f)
            drawScope.drawPolyline(tint, s, stroke, 9f, 7f, 9f, 5f, 15f, 5f, 15f, 7f)
            drawScope.drawPolyline(tint, s, stroke, 6f, 7f, 7f, 20f, 17f, 20f, 18f, 7f)
        }
    }
}
