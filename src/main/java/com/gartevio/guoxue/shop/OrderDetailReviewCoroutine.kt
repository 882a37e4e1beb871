/*
 * Posts a star rating and a comment for ShopStateHolder's current order. It reloads the detail on
 * success and shows a toast with the failure otherwise.
 */
package com.gartevio.guoxue.shop

internal suspend fun orderDetailReviewCoroutine(
    repo: ShopRepository,
    star: Int,
    content: String,
    ctx: android.content.Context,
    scope: kotlinx.coroutines.CoroutineScope,
    loading: androidx.compose.runtime.MutableState<Boolean>,
    error: androidx.compose.runtime.MutableState<Boolean>,
    detail: androidx.compose.runtime.MutableState<MallOrderDetail?>,
) {
    val orderId = ShopStateHolder.orderId
    // The star count is sent as its decimal string; for example, 4 becomes "4".
    val r = repo.callWithRetry { it.mallOrderComment(orderId, star.toString(), content) }
    if (r.isSuccess) {
        StatusViews.showToast(ctx, "评价成功")
        launchOrderLoad(scope, repo, loading, error, detail)
    } else {
        // A blank server message is replaced by a fixed failure text.
        StatusViews.showToast(ctx, if (r.msg.isBlank()) "评价失败" else r.msg)
    }
}
