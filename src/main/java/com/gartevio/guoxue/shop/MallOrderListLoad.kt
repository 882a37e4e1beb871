/*
 * Loads one page of mall orders for the selected tab into the shared list state the order-list
 * coroutines hand on: page 1 replaces the list, later pages append to it.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun loadOrders(
    scope: CoroutineScope, repo: MallRepository, list: SnapshotStateList<MallOrder>,
    loading: MutableState<Boolean>, error: MutableState<Boolean>,
    loadingMore: MutableState<Boolean>, tab: MutableIntState, page: MutableIntState, total: MutableIntState,
    pageNum: Int,
): Job = scope.launch {
    if (pageNum == 1) {
        loading.value = true
        error.value = false
    } else {
        loadingMore.value = true
    }
    val r = repo.callWithRetry { api.getOrderList(ORDER_TABS[tab.intValue].second, pageNum, 10) }
    val data = r.data
    if (r.isSuccess && data != null) {
        if (pageNum == 1) list.clear()
        list.addAll(data.items)
        page.intValue = pageNum
        total.intValue = data.total
    } else if (pageNum == 1) {
        error.value = true
    }
    loading.value = false
    loadingMore.value = false
}
