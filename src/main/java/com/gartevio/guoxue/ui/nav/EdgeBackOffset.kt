/*
 * Turns the indicator's edge, offset and vertical centre into a pixel offset; density is ignored.
 */
package com.gartevio.guoxue.ui.nav

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/** Offset of the edge-back indicator, vertically centred on [centerY]. */
internal class EdgeBackOffset(
    private val fromLeft: Boolean,
    private val offset: Float,
    private val centerY: Float,
    private val height: Float,
) : (Density) -> IntOffset {
    /**
     * A left-edge indicator moves left by offset and a right-edge one moves right; y puts its top
     * at centerY minus half its height, for example 300 - 40/2 = 280.
     */
    override fun invoke(density: Density) = IntOffset(
        x = (if (fromLeft) -offset else offset).roundToInt(),
        y = (centerY - height / 2f).roundToInt(),
    )
}
