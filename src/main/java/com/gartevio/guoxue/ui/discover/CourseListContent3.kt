/*
 * Fills a LazyColumn with one row per teacher item, keyed by item id, followed by a single loading
 * footer whose banner and footer visibility come from the constructor flags.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyListScope
import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.ui.nav.NavDestination
import kotlin.jvm.functions.Function1

class CourseListContent3(
    val items: List<MingshiItem>,
    val route: NavDestination,
    val onSelect: Function1<NavDestination, kotlin.Unit>,
    val showBanner: Boolean,
    val showFooter: Boolean,
) : Function1<LazyListScope, kotlin.Unit> {
    @Override
    override fun invoke(LazyColumn: LazyListScope) {
        LazyColumn.items(
            count = items.size,
            key = ItemKeyFunction({ item: MingshiItem -> item.id }, items),
            contentType = ItemContentTypeFunction({ _: MingshiItem -> null }, items),
            itemContent = TabItemContent(items, route, onSelect)
        )
        LazyColumn.item(content = LoadingFooterItem(showBanner, showFooter))
    }
}
