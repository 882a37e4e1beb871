/*
 * Wraps loadNextPage as a suspend run() over the catalog's loading flags, item list, total and
 * page counter, all of which the caller owns as Compose state.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.ClassroomCatalogItem

private class CatalogLoadMoreLoader(
    private val catalogLoadingMore: MutableState<Boolean>,
    private val catalogLoading: MutableState<Boolean>,
    private val catalog: MutableState<List<ClassroomCatalogItem>>,
    private val catalogTotal: MutableState<Int>,
    private val catalogPage: MutableState<Int>,
) {
    suspend fun run() {
        loadNextPage(catalogLoadingMore, catalogLoading, catalog, catalogTotal, catalogPage)
    }
}
