/*
 * Grid content that emits one CaseItemContent for each element of PaipanScreen.shichenRanges. The
 * item count follows that list, not groups. The groups list and selectedGroupId go unchanged to
 * every cell, so all cells share one selection.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziCategory
import com.gartevio.guoxue.ui.theme.DensityScale

private class GroupGridContent(
    private val theme: DensityScale,
    private val seedColor: Long,
    private val groups: MutableState<List<BaziCategory>>,
    private val selectedGroupId: MutableState<Int?>,
) : (LazyGridScope) -> Unit {
    override fun invoke(p1: LazyGridScope) {
        p1.items(
            items = PaipanScreen.shichenRanges,
        ) { cat ->
            CaseItemContent(cat, theme, seedColor, groups, selectedGroupId)
        }
    }
}
