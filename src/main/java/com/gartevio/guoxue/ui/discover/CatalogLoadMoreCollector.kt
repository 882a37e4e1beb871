/*
 * Decides from each list layout it receives whether the catalog is scrolled near its end and, if
 * so, calls CourseListScreen.loadNextPage with the five state holders it was built with, so that
 * call can update the loading flags, items, total and page.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.ClassroomCatalogItem
import kotlinx.coroutines.flow.FlowCollector

class CatalogLoadMoreCollector(
    private val catalogLoadingMoreDelegate: MutableState<Boolean>,
    private val catalogLoadingDelegate: MutableState<Boolean>,
    private val catalogDelegate: MutableState<List<ClassroomCatalogItem>>,
    private val catalogTotalDelegate: MutableState<Int>,
    private val catalogPageDelegate: MutableState<Int>,
) : FlowCollector<LazyListLayoutInfo> {
    // Loads the next page once one of the last two items is visible.
    override suspend fun emit(value: LazyListLayoutInfo) {
        val last = value.visibleItemsInfo.lastOrNull()
        // With nothing visible the index becomes -1, which never meets the threshold below.
        val lastIndex = last?.index ?: -1
        // With 20 items the threshold is 18, so seeing item 18 or 19 triggers a load; an empty
        // list never does, and each new layout near the end can trigger it again.
        if (value.totalItemsCount > 0 && lastIndex >= value.totalItemsCount - 2) {
            loadNextPage(
                catalogLoadingMoreDelegate,
                catalogLoadingDelegate,
                catalogDelegate,
                catalogTotalDelegate,
                catalogPageDelegate,
            )
        }
    }
}
