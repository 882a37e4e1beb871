/*
 * Fills a lazy column with one row per classroom and then a single trailing item, building the
 * key, content-type and row-content objects fresh on each call over the same items list.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyListScope
import com.gartevio.guoxue.data.ListItemKeyLookupKey
import com.gartevio.guoxue.data.MingshiClassroom
import com.gartevio.guoxue.ui.nav.NavDestination

private class DiscoverLazyListBuilder(
    val items: List<MingshiClassroom>,
    val nav: NavDestination,
    val onPrimaryClick: (MingshiClassroom) -> Unit,
    val onSecondaryClick: (MingshiClassroom) -> Unit,
    val expanded: Boolean,
    val selectedIndex: Int,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        val itemCount = items.size
        val keyLookup = ListItemKeyLookup(ListItemKeyLookupKey(8), items)
        val typeLookup = ListItemTypeLookup(NullSelectLambda, items)
        val content = ConsultCategoryItem(items, nav, onPrimaryClick, onSecondaryClick)
        lazyColumn.items(itemCount, keyLookup, typeLookup, content)
        // Added after the rows, so it always sits last; expanded and selectedIndex reach only this
        // item.
        lazyColumn.item(content = CatalogLoadingItem(selectedIndex, items, expanded))
    }
}
