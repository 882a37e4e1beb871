/*
 * Turns each layout change of a lazy list into a paging check: a keyed effect observes the layout
 * snapshot as a flow and hands each value to a LoadMoreCollector, which shares the passed-in
 * mutable states with the loader.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.gartevio.guoxue.data.CourseListItem

/** 滚动到距末尾 3 项以内时加载下一页。 */
@Composable
internal fun CourseListLoadMore(
    listState: LazyListState,
    sort: String,
    loadingMore: MutableState<Boolean>,
    endReached: MutableState<Boolean>,
    initialLoading: MutableState<Boolean>,
    page: MutableState<Int>,
    selectedCateId: MutableState<Int>,
    items: MutableState<List<CourseListItem>>,
    total: MutableState<Int>,
) {
    // Keyed on listState and sort, so a new sort value restarts the collection with a collector
    // built for that sort. A restart cancels a running load, so its loadingMore flag is cleared.
    LaunchedEffect(listState, sort) {
        loadingMore.value = false
        snapshotFlow { listState.layoutInfo }
            .collect(LoadMoreCollector(sort, loadingMore, endReached, initialLoading, page, selectedCateId, items, total))
    }
}
