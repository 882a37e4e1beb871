/*
 * Measures a node to its minimum constraints, ignores any children and places nothing, so with
 * minimum constraints of 0x0 the node has zero size.
 */
package app.compose.ui

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

object EmptyMeasurePolicy : MeasurePolicy {
  override fun MeasureScope.measure(
    measurables: List<Measurable>,
    constraints: Constraints,
  ): MeasureResult {
    return layout(constraints.minWidth, constraints.minHeight) {}
  }
}
