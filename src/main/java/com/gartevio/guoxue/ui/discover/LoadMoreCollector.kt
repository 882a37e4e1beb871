/*
 * Decides from each list layout snapshot whether to ask for the next page, and passes its held
 * states unchanged to loadCourseList.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.CourseListItem
import kotlinx.coroutines.flow.FlowCollector

internal class LoadMoreCollector(
    private val sort: String,
    private val loadingMore: MutableState<Boolean>,
    private val endReached: MutableState<Boolean>,
    private val initialLoading: MutableState<Boolean>,
    private val page: MutableState<Int>,
    private val selectedCateId: MutableState<Int>,
    private val items: MutableState<List<CourseListItem>>,
    private val total: MutableState<Int>,
) : FlowCollector<LazyListLayoutInfo> {
    override suspend fun emit(value: LazyListLayoutInfo) {
        // When no item is visible, last is -1, which never meets the threshold below.
        val last = value.visibleItemsInfo.lastOrNull()?.index ?: -1
        // With 20 items, a load is requested once index 17 or later is visible; an empty list
        // never requests one.
        if (value.totalItemsCount > 0 && last >= value.totalItemsCount - 3) {
            loadCourseList(sort, loadingMore, endReached, initialLoading, page, selectedCateId, items, total)
        }
    }
}
