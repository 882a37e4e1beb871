/*
 * Fills a lazy grid with one cell per item, each built from the shared list, selected ids and
 * navigator. A load-more cell is added while the item count stays below limit.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.gartevio.guoxue.dianji.MappingFunction
import com.gartevio.guoxue.ui.nav.NavActions

class LazyGridContent(
    private val items: List<Any?>,
    private val limit: Int,
    private val selectedIds: Set<Int>,
    private val navigator: NavActions,
    private val onItemClick: (Any?) -> Unit,
    private val onLoadMore: () -> Unit,
    private val loading: Boolean,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        val list = items
        var itemSize = list.size
        // The null span argument leaves every item cell at the default single-cell span.
        scope.items(itemSize, GridItemKeyMapper(MappingFunction(20), list), null, GridItemContentTypeMapper(GridContentTypeSelector, list), GridItemContent(list, selectedIds, navigator, onItemClick))
        if (items.size < limit) {
            // Spanning maxLineSpan makes the load-more cell take a whole row, whatever the column
            // count.
            scope.item(span = { GridItemSpan(maxLineSpan) }) {
                LoadMoreGridItem(onLoadMore, loading)
            }
        }
    }
}
