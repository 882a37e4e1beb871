/*
 * Places two measured children at the left edge: the first at the top, and the second pulled up by
 * spacing.
 */
package com.gartevio.guoxue.ui.study

import androidx.compose.ui.layout.Placeable

internal class TwoPlaceableLayout(
    internal val firstPlaceable: Placeable,
    internal val secondPlaceable: Placeable,
    internal val spacing: Int
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) { firstPlaceable.place(0, 0) }
        // The second child overlaps the bottom of the first by `spacing` pixels.
        val y = firstPlaceable.height - spacing
        with(scope) { secondPlaceable.place(0, y) }
    }
}
