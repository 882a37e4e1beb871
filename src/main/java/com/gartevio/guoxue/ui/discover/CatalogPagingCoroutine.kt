/*
 * Watches a lazy list's layout and hands each new layout to a CatalogLoadMoreCollector, which may
 * fetch the next catalog page into the shared state holders.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.gartevio.guoxue.data.ClassroomCatalogItem

suspend fun catalogPagingCoroutine(
    catalogListState: LazyListState,
    catalogLoadingMoreDelegate: MutableState<Boolean>,
    catalogLoadingDelegate: MutableState<Boolean>,
    catalogDelegate: MutableState<List<ClassroomCatalogItem>>,
    catalogTotalDelegate: MutableState<Int>,
    catalogPageDelegate: MutableState<Int>,
) {
    // snapshotFlow re-reads this whenever the layout changes and emits only values that differ;
    // collect suspends until the calling coroutine is cancelled, so the function never returns
    // normally.
    snapshotFlow {
        catalogListState.layoutInfo
    }.collect(
        CatalogLoadMoreCollector(
            catalogLoadingMoreDelegate, catalogLoadingDelegate, catalogDelegate,
            catalogTotalDelegate, catalogPageDelegate,
        )
    )
}
