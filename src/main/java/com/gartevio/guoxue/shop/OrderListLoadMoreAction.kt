/*
 * Requests the next page of orders as scrolling nears the end of the list. Each index emitted by
 * the flow is checked against the shared loading flags and the total count. loadOrders is called
 * for page + 1 only when no load is running and more items remain.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** 列表下滑加载更多：接近末尾且未加载完时请求下一页 */
class OrderListLoadMoreAction<T>(
    private val list: SnapshotStateList<MallOrder>,
    private val loading: MutableState<Boolean>,
    private val loadingMore: MutableState<Boolean>,
    private val total: MutableIntState,
    private val page: MutableIntState,
    private val scope: CoroutineScope,
    private val repo: MallRepository,
    private val error: MutableState<Boolean>,
    private val tab: MutableIntState
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val index = (value as Number).toInt()
        // Any load in progress, first page or more, blocks the request, so repeated indices cannot
        // ask for the same page twice.
        if (loading.value || loadingMore.value) return
        // With total 40, 20 items loaded and index 18, the check 18 >= 18 passes and the next page
        // is requested. The check that the list is not empty stops an empty list, where the
        // threshold would be -2, from passing on any index.
        if (list.size < total.intValue && index >= list.size - 2 && list.isNotEmpty()) {
            loadOrders(
                scope, repo, list, loading, error, loadingMore, tab, page, total,
                page.intValue + 1
            )
        }
    }
}
