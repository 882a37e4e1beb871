/*
 * Builds the textbook screen as a LazyListScope builder. The header comes first, then either an
 * inactive section, or the active section with course claim controls and a keyed list of past
 * claims.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.LambdaDispatcher
import com.gartevio.guoxue.ui.nav.NavActions

private class ShopLazyListContent(
    private val provinceSelection: MutableState<String?>,
    private val citySelection: MutableState<String?>,
    private val state: TextbookInfo,
    private val navigator: NavActions,
    private val enabled: Boolean
) : (LazyListScope) -> Unit {
    @Override
    override fun invoke(lazyList: LazyListScope) {
        val info = state
        lazyList.item { TextbookHeader(info) }
        // Only enabled == 1 counts as active; any other value, including 0, shows the inactive
        // section.
        if (info.enabled != 1) {
            lazyList.item { TextbookInactiveSection(info) }
        } else {
            lazyList.item { TextbookActiveSection(info) }
            lazyList.item { CourseClaimItem(provinceSelection, citySelection, info, navigator, enabled) }
            if (info.claims.isNotEmpty()) {
                lazyList.item { ClaimsHeader() }
                // Each claim gets a key and a content type from index-based selectors over the
                // same list, and the item renderer also receives navigator.
                info.claims.let { entries ->
                    lazyList.items(
                        count = entries.size,
                        key = IndexedKeySelector(LambdaDispatcher(3), entries),
                        contentType = IndexedItemMapper(ReturnNullLambda, entries),
                        itemContent = NavItemRenderer(navigator, entries)
                    )
                }
            }
        }
    }
}
