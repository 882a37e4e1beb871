/*
 * Measures exactly two children with the same incoming constraints and reports a box at the
 * maximum width. Placement is handed to HomeLayoutLambda.
 */
package com.gartevio.guoxue.ui.home

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

/**
 * 首页测量策略，组合上下两个组件的测量和布局。
 */
internal object HomeMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
            measurables: List<Measurable>,
            constraints: Constraints
        ): MeasureResult {
            // At least two children are required, since fewer throws IndexOutOfBoundsException.
            // Any extra children are ignored.
            val one = measurables[0].measure(constraints)
            val two = measurables[1].measure(constraints)

            // 第二个组件与第一个组件重叠 24dp
            val excludedId = 24.dp.roundToPx()
            val w = constraints.maxWidth
            // The overlap is subtracted once. Heights of 300 and 500 with a 63 px overlap give a
            // height of 737.
            val h = one.height + two.height - excludedId

                return layout(w, h, emptyMap(), HomeLayoutLambda(one, excludedId, two))

        }
}
