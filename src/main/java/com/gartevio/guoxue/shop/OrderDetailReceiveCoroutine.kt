/*
 * Confirms receipt of ShopStateHolder's current order. On success it shows a toast and starts a
 * fresh detail load in the given scope, so the shown status updates.
 */
package com.gartevio.guoxue.shop

internal suspend fun orderDetailReceiveCoroutine(
    repo: ShopRepository,
    ctx: android.content.Context,
    scope: kotlinx.coroutines.CoroutineScope,
    loading: androidx.compose.runtime.MutableState<Boolean>,
    error: androidx.compose.runtime.MutableState<Boolean>,
    detail: androidx.compose.runtime.MutableState<MallOrderDetail?>,
) {
    val orderId = ShopStateHolder.orderId
    val r = repo.callWithRetry { it.confirmReceive(orderId) }
    if (r.isSuccess) {
        StatusViews.showToast(ctx, "确认收货成功")
        launchOrderLoad(scope, repo, loading, error, detail)
    } else {
        // Falls back to a fixed text when the server message is blank.
        StatusViews.showToast(ctx, if (r.msg.isBlank()) "操作失败" else r.msg)
    }
}
