/*
 * Positions two children so that the second overlaps the bottom of the first by offset pixels.
 */
package com.gartevio.guoxue.ui.study

import androidx.compose.ui.layout.Placeable

// Places the second placeable below the first, moved up by offset.
class TwoPlaceablesLayout(private val first: Placeable, private val second: Placeable, private val offset: Int) :
    (Placeable.PlacementScope) -> Unit {
    override fun invoke(layout: Placeable.PlacementScope) {
        with(layout) {
            first.placeRelative(0, 0)
            // For example, a first height of 100 with offset 20 puts the second at y = 80, while
            // offset 0 stacks them edge to edge.
            second.placeRelative(0, first.height - offset)
        }
    }
}
