/*
 * Measures exactly the first two children within the incoming width bounds, with unbounded height,
 * and stacks them with a 22dp overlap. Placement is then handed to TwoPlaceableLayout.
 */
package com.gartevio.guoxue.ui.study

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

internal object TwoItemMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val c = constraints.copy(minHeight = 0, maxHeight = Integer.MAX_VALUE)
        val measured = measurables.get(0).measure(c)
        val secondMeasured = measurables.get(1).measure(c)
        val spacing = 22.dp.roundToPx()
        // At density 2 the overlap is 44px, so child heights of 100 and 50 give a total of 106. A
        // negative sum is clamped to 0.
        val sum = measured.height + secondMeasured.height - spacing
        val height = if (sum >= 0) sum else 0
        return layout(constraints.maxWidth, height, emptyMap(), TwoPlaceableLayout(measured, secondMeasured, spacing))
    }
}
