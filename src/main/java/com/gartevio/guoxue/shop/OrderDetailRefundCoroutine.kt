/*
 * Submits a return request with the given reason for ShopStateHolder's current order. On success
 * it shows a toast and reloads the detail through launchOrderLoad; otherwise it shows the server's
 * message.
 */
package com.gartevio.guoxue.shop

internal suspend fun orderDetailRefundCoroutine(
    repo: ShopRepository,
    reason: String,
    ctx: android.content.Context,
    scope: kotlinx.coroutines.CoroutineScope,
    loading: androidx.compose.runtime.MutableState<Boolean>,
    error: androidx.compose.runtime.MutableState<Boolean>,
    detail: androidx.compose.runtime.MutableState<MallOrderDetail?>,
) {
    val orderId = ShopStateHolder.orderId
    val r = repo.callWithRetry { it.mallOrderRefund(orderId, reason) }
    if (r.isSuccess) {
        StatusViews.showToast(ctx, "退货申请已提交")
        launchOrderLoad(scope, repo, loading, error, detail)
    } else {
        // A blank server message falls back to a fixed failure text.
        StatusViews.showToast(ctx, if (r.msg.isBlank()) "提交失败" else r.msg)
    }
}
