/*
 * Calls onLoadMore for each layout snapshot where canLoadMore is true and the last visible index
 * is within three of the end.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

/** LazyColumn 滚动监听：检测接近末尾时自动加载下一页。 */
class OnlineLoadMoreCollector(
    private val onLoadMore: () -> Unit,
    private val canLoadMore: State<Boolean>
) : FlowCollector<LazyListLayoutInfo> {
    override suspend fun emit(value: LazyListLayoutInfo) {
        val lastVisible = value.visibleItemsInfo.lastOrNull()
        val index = lastVisible?.index ?: -1
        // With no visible items the index is -1, so the test still passes when the list has only
        // one or two items.
        if (canLoadMore.value && value.totalItemsCount > 0 && index >= value.totalItemsCount - 3) {
            onLoadMore()
        }
    }
}
