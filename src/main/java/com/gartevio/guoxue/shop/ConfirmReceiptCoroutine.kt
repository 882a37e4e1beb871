/*
 * Confirms receipt of the order. On success it reloads the list from page 1 through the same
 * shared state the screen uses. On failure it shows the server message, or a default text when
 * that message is blank.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

/** 确认收货（成功后刷新列表） */
suspend fun ConfirmReceiptCoroutine(
    repo: MallRepository, order: MallOrder,
    ctx: Context, scope: CoroutineScope, list: SnapshotStateList<MallOrder>,
    loading: MutableState<Boolean>, error: MutableState<Boolean>,
    loadingMore: MutableState<Boolean>, tab: MutableIntState, page: MutableIntState, total: MutableIntState
) {
    val r = repo.receiveGoods(order.orderId)
    if (r.isSuccess) {
        StatusViews.showToast(ctx, "确认收货成功")
        // The reload is passed the caller's scope and state holders, so the list on screen updates
        // in place.
        loadOrders(scope, repo, list, loading, error, loadingMore, tab, page, total, 1)
    } else {
        StatusViews.showToast(ctx, r.msg.ifBlank { "操作失败" })
    }
}
