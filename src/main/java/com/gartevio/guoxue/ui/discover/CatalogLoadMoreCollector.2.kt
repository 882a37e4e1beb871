/*
 * Watches lazy-list layout snapshots and calls onLoadMore when paging is allowed and the end of
 * the list is near.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

/** 目录列表的滚动监听：可加载更多且最后可见项距末尾不足 3 项时，加载下一页。 */
class CatalogLoadMoreCollector(
    private val onLoadMore: () -> Unit,
    private val canLoadMore: State<Boolean>
) : FlowCollector<LazyListLayoutInfo> {
    override suspend fun emit(value: LazyListLayoutInfo) {
        val lastVisible = value.visibleItemsInfo.lastOrNull()
        val index = lastVisible?.index ?: -1
        // For example, with 20 items a last visible index of 17 triggers a load (17 >= 17), but 16
        // does not.
        if (canLoadMore.value && value.totalItemsCount > 0 && index >= value.totalItemsCount - 3) {
            onLoadMore()
        }
    }
}
