/*
 * Submits a refund request with the user's reason. On success it shows a toast and reloads the
 * order list from page 1 through the shared list state. On failure it shows only a toast.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

/** 提交退款申请（成功后刷新列表） */
suspend fun RefundRequestCoroutine(
    repo: MallRepository, order: MallOrder, reason: String,
    ctx: Context, scope: CoroutineScope, list: SnapshotStateList<MallOrder>,
    loading: MutableState<Boolean>, error: MutableState<Boolean>,
    loadingMore: MutableState<Boolean>, tab: MutableIntState, page: MutableIntState, total: MutableIntState
) {
    val r = repo.mallOrderRefund(order.orderId, reason)
    if (r.isSuccess) {
        StatusViews.showToast(ctx, "退货申请已提交")
        // Page 1 restarts paging for the current tab instead of loading the next page.
        loadOrders(scope, repo, list, loading, error, loadingMore, tab, page, total, 1)
    } else {
        // A blank server message falls back to a fixed failure text, so the toast is never empty.
        StatusViews.showToast(ctx, r.msg.ifBlank { "提交失败" })
    }
}
