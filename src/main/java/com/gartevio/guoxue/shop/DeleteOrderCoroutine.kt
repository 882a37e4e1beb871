/*
 * Deletes the order on the server. On success it reloads the order list from page 1 using the
 * shared paging and loading state. A failure leaves the list untouched and shows the server
 * message or a default text.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

/** 确认删除订单（成功后刷新列表） */
suspend fun DeleteOrderCoroutine(
    repo: MallRepository, order: MallOrder,
    ctx: Context, scope: CoroutineScope, list: SnapshotStateList<MallOrder>,
    loading: MutableState<Boolean>, error: MutableState<Boolean>,
    loadingMore: MutableState<Boolean>, tab: MutableIntState, page: MutableIntState, total: MutableIntState
) {
    val r = repo.mallOrderDelete(order.orderId)
    if (r.isSuccess) {
        StatusViews.showToast(ctx, "已删除")
        // Reloading from the first page, not the current one, rebuilds the list after the order is
        // removed.
        loadOrders(scope, repo, list, loading, error, loadingMore, tab, page, total, 1)
    } else {
        StatusViews.showToast(ctx, r.msg.ifBlank { "删除失败" })
    }
}
