/*
 * Layout measure function that measures the child with the incoming constraints and reports the
 * child's width. It subtracts a dp offset, rounded to pixels, from the reported height and
 * delegates placement to PlacementBlock, which draws the child shifted up by the same amount.
 */
package com.gartevio.guoxue.ui.common

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import kotlin.math.max

/** 把子项上移 [offset],布局高度相应减去 [offset](不小于 0)。 */
internal class OffsetLayoutFunction(
    private val offset: Dp
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {

    override fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val placeable = measurable.measure(constraints)
        val offsetPx = with(scope) { offset.roundToPx() }
        // Clamped at zero: a 10px child with a 16px offset reports height 0, not -6.
        val layoutHeight = max(placeable.height - offsetPx, 0)

        return scope.layout(
            width = placeable.width,
            height = layoutHeight,
            placementBlock = PlacementBlock(placeable, offsetPx)
        )
    }
}
