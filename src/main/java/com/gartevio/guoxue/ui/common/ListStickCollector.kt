/*
 * On each emission, ignores the emitted value and recomputes the stick flag from listState's
 * visible items and total count.
 */
package com.gartevio.guoxue.ui.common

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class ListStickCollector(private val listState: LazyListState, private val stickDelegate: MutableState<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val state = listState.layoutInfo
        val lastVisible = state.visibleItemsInfo.lastOrNull()
        // With no visible items, lastIndex is -1, so a non-empty list counts as not stuck.
        val lastIndex = lastVisible?.index ?: -1
        val total = state.totalItemsCount
        // 列表为空或最后一项已可见时视为贴底
        stickDelegate.value = total <= 0 || lastIndex >= total - 1
    }
}
