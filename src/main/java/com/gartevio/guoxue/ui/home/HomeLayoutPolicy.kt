/*
 * Stacks two children and pulls the second up so it overlaps the bottom of the first; the reported
 * height is the sum of both heights less the overlap.
 */
package com.gartevio.guoxue.ui.home

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import com.gartevio.guoxue.ui.theme.DensityScale

class HomeLayoutPolicy(private val theme: DensityScale) : MeasurePolicy {
  override fun MeasureScope.measure(
          measurables: List<Measurable>,
          constraints: Constraints
        ): MeasureResult {
      // At least two children are needed; both get the incoming constraints unchanged.
      val m0 = measurables[0].measure(constraints)
      val m1 = measurables[1].measure(constraints)
      // The two children overlap vertically by 22 design units.
      val gapPx = theme.toPxFloat(22).roundToPx()
      val width = constraints.maxWidth
      // For heights 200 and 120 with gapPx 44, the height is 276 and the second child starts at y
      // 156.
      return layout(
          width = width,
          height = m0.height + m1.height - gapPx
        ) {
          m0.place(0, 0)
          m1.place(0, m0.height - gapPx)
        }
      }
}
