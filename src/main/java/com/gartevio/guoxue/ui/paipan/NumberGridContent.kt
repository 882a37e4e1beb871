/*
 * Grid content that emits one HuoNumberRowContent cell for each integer from 0 through 99, a fixed
 * 100 items. Every cell gets the same selectedIndex and selectedItem state, so a selection in one
 * cell is seen by all.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.ui.theme.DensityScale

private class NumberGridContent(
    private val theme: DensityScale,
    private val seedColor: Long,
    private val selectedIndex: MutableIntState,
    private val selectedItem: MutableState<Any?>,
) : (LazyGridScope) -> Unit {
    override fun invoke(p1: LazyGridScope) {
        p1.items(
            items = (0..99).toList(),
        ) { n ->
            HuoNumberRowContent(n, theme, seedColor, selectedIndex, selectedItem)
        }
    }
}
