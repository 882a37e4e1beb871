/*
 * Strokes a single three-point check mark path in the given tint, with round caps and joins so the
 * ends and the corner are smooth.
 */
package com.gartevio.guoxue.ui.home

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

// Check mark on a 24-unit grid (3.4 unit stroke).
class ChevronIconPainter(private val tint: Color) : Function1<DrawScope, Unit> {
  override fun invoke(drawScope: DrawScope) {
      // Scaling by the shorter side keeps the grid square: a 24×36 canvas gives an s of 1.
      val s = drawScope.size.minDimension / 24f
      val p = Path().apply {
        moveTo(4f * s, 12.5f * s)
        lineTo(9.5f * s, 18f * s)
        lineTo(20f * s, 6.5f * s)
      }
      drawScope.drawPath(p, tint, style = Stroke(3.4f * s, cap = StrokeCap.Round, join = StrokeJoin.Round))
    }
}
