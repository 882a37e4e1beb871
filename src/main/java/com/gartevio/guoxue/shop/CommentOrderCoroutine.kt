/*
 * Submits a star rating and review text for the order. On success it reloads the order list from
 * page 1. On failure it toasts the server message or a default text. Star and content are passed
 * through as given.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

/** 提交订单评价（成功后刷新列表） */
suspend fun CommentOrderCoroutine(
    repo: MallRepository, order: MallOrder, star: Int, content: String,
    ctx: Context, scope: CoroutineScope, list: SnapshotStateList<MallOrder>,
    loading: MutableState<Boolean>, error: MutableState<Boolean>,
    loadingMore: MutableState<Boolean>, tab: MutableIntState, page: MutableIntState, total: MutableIntState
) {
    val r = repo.mallOrderComment(order.orderId, star, content)
    if (r.isSuccess) {
        StatusViews.showToast(ctx, "评价成功")
        // Restarting at page 1 resets paging, so previously appended pages are loaded again from
        // the start.
        loadOrders(scope, repo, list, loading, error, loadingMore, tab, page, total, 1)
    } else {
        StatusViews.showToast(ctx, r.msg.ifBlank { "评价失败" })
    }
}
