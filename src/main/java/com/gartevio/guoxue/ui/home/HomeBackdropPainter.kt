/*
 * One callable does two jobs, chosen by kind: as a draw callback it paints decorative rings, and
 * otherwise it maps a Float design size through the DensityScale.
 */
package com.gartevio.guoxue.ui.home

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.theme.DensityScale

// Kind 0 draws two faint ring outlines near the top-right corner; any other kind converts a
// design size to Dp.
class HomeBackdropPainter(private val kind: Int, private val theme: DensityScale) : Function1<Any, Any> {
  override fun invoke(arg: Any): Any {
    if (kind == 0) {
      // With kind 0 the argument must be a DrawScope, or the cast fails.
      val ds = arg as DrawScope
      with(ds) {
        val strokeW = 1.dp.toPx()
        // Both rings use this colour, at 12% and 16% alpha, with a 1 dp stroke. In design units
        // the first centre is 45 left of the right edge and 145 down with radius 115, and the
        // second is 51 left and 149 down with radius 75, so both rings cross the right edge.
        val base = Color.White
        // ring of size 115, 70 in from the right edge, 30 down
        drawCircle(
          color = base.copy(alpha = 0.12f),
          radius = theme.toPxFloat(115).toPx(),
          center = Offset(
                theme.toPxFloat(70).toPx() + size.width - theme.toPxFloat(115).toPx(),
                theme.toPxFloat(115).toPx() + theme.toPxFloat(30).toPx(),
              ),
          style = Stroke(strokeW)
        )
        // ring of size 75, 24 in from the right edge, 74 down
        drawCircle(
          color = base.copy(alpha = 0.16f),
          radius = theme.toPxFloat(75).toPx(),
          center = Offset(
                theme.toPxFloat(24).toPx() + size.width - theme.toPxFloat(75).toPx(),
                theme.toPxFloat(75).toPx() + theme.toPxFloat(74).toPx(),
              ),
          style = Stroke(strokeW)
        )
      }
      return Unit
    } else {
      // Otherwise the argument must be a Float, and the converted size is returned as Any.
      val a1 = arg as Float
      return theme.toPxFloat(a1)
    }
  }
}
