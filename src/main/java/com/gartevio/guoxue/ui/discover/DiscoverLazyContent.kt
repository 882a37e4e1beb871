/*
 * Builds the Discover list body inside a LazyListScope and picks what to emit from the selected
 * tab index. The search tabs read their list from the nullable SearchAllData and treat a missing
 * response or section as empty. Each then emits either one empty-state item or one card per entry
 * keyed by id. The default branch renders the catalog items followed by a footer that receives the
 * load-more and header flags.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.gartevio.guoxue.data.SearchAllData
import com.gartevio.guoxue.ui.nav.NavActions

private class DiscoverLazyContent(
    private val tabIndex: Int,
    private val content: SearchAllData?,
    private val items: List<DiscoverItemData>,
    private val nav: NavActions,
    private val canLoadMore: Boolean,
    private val showHeader: Boolean,
) : Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope) {
        // Tabs 1-3 show search results; any other tab shows the catalog list with a footer.
        when (tabIndex) {
            1 -> {
                val list = content?.articles?.list.orEmpty()
                if (list.isEmpty()) {
                    p1.item { DiscoverEmptyStates.EmptyStateContent() }
                } else {
                    // Keys come from entry ids, and a lazy list rejects duplicate keys, so ids
                    // must be unique within a tab.
                    p1.items(list, key = { it.id }) { entry ->
                        CardItemContent(nav = nav, item = entry)
                    }
                }
            }
            2 -> {
                val list = content?.goods?.list.orEmpty()
                if (list.isEmpty()) {
                    p1.item { DiscoverEmptyStates.EmptyStateContent() }
                } else {
                    p1.items(list, key = { it.id }) { entry ->
                        CardItemContent(nav = nav, item = entry)
                    }
                }
            }
            3 -> {
                val list = content?.teachers?.list.orEmpty()
                if (list.isEmpty()) {
                    p1.item { DiscoverEmptyStates.EmptyStateContent() }
                } else {
                    p1.items(list, key = { it.id }) { entry ->
                        CardItemContent(nav = nav, item = entry)
                    }
                }
            }
            else -> {
                // Unlike the search tabs, this branch adds the empty state alongside the items
                // call, which then emits nothing, and the footer still follows.
                if (items.isEmpty()) p1.item { DiscoverEmptyStates.EmptyStateContent() }
                p1.items(items, key = { it.id }) { entry ->
                    CardItemContent(nav = nav, item = entry)
                }
                p1.item {
                    DiscoverListFooter(
                        canLoadMore,
                        showHeader,
                        items
                    )
                }
            }
        }
    }
}
