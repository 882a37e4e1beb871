/*
 * Loads one page of orders for the selected tab into a shared list and updates the loading flags.
 * Page 1 replaces the list and can raise the error flag, while later pages only append.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

private suspend fun OrderListPageLoader(page: Int, repo: MallRepository, list: SnapshotStateList<MallOrder>, loading: MutableState<Boolean>, error: MutableState<Boolean>, loadingMore: MutableState<Boolean>, tab: MutableIntState, pageState: MutableIntState, total: MutableIntState) {
    if (page == 1) { loading.value = true; error.value = false } else loadingMore.value = true
    // The tab index must fall within getOrderTabs(), and the second value of that pair is the
    // status filter sent with the request.
    val status = getOrderTabs()[tab.intValue].second
    val result = repo.callWithRetry { getOrderList(page = page, size = 10, status = status) }
    val d = result.data
    if (result.isSuccess && d != null) {
        if (page == 1) list.clear()
        list.addAll(d.list)
        pageState.intValue = d.page
        total.intValue = d.total
    } else {
        // A failed later page keeps the items already loaded and leaves the error flag off.
        if (page == 1) error.value = true
    }
    // Both flags are cleared on success and on failure, so neither spinner can stay on.
    loading.value = false
    loadingMore.value = false
}
