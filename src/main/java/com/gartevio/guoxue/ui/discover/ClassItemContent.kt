/*
 * Draws one compact course row: it picks the item at the row index, converts a 138 by 86 thumbnail
 * size through density, and passes a click handler bound to that item.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.ui.theme.DensityScale

internal class ClassItemContent(
    private val items: List<MingshiItem>,
    private val density: DensityScale,
    private val onOpen: (MingshiItem) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        p1: LazyItemScope,
        p2: Int
    ) {
        val idx = p2
        val b = items[idx]
        val tw = density.toPxFloat(138)
        val th = density.toPxFloat(86)
        // Remembered per onOpen and item, so a row keeps its handler until either changes.
        val onClick = remember(onOpen, b) { OpenItemAction(onOpen, b) }
        CompactCourseItem(b, idx, tw, th, onClick)
    }
}
