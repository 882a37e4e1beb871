/*
 * Placement lambda used by OffsetLayoutFunction; the negative y draws the child's top part above
 * the layout bounds.
 */
package com.gartevio.guoxue.ui.common

import androidx.compose.ui.layout.Placeable

/** 把 [placeable] 放在 x = 0、向上偏移 [offsetY] 的位置。 */
internal class PlacementBlock(
    private val placeable: Placeable,
    private val offsetY: Int
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) { placeable.place(0, -offsetY) }
    }
}
