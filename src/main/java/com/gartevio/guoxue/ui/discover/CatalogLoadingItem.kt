/*
 * Builds the catalogue list's footer item, which counts as finished once the loaded items reach
 * the total, for example 20 of 20 or 0 of 0.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.ClassroomCatalogItem

fun catalogLoadingItem(
    catalogLoadingMore: Boolean,
    catalog: kotlin.collections.List<ClassroomCatalogItem>,
    catalogTotal: Int,
): @Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit = {
    ResultFooter(catalogLoadingMore, catalog.size >= catalogTotal, catalogTotal)
}
