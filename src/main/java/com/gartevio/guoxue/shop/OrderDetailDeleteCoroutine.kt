/*
 * Deletes the order whose ID ShopStateHolder currently holds and shows a toast with the result. It
 * leaves the screen only when the delete succeeds.
 */
package com.gartevio.guoxue.shop

internal suspend fun orderDetailDeleteCoroutine(
    repo: ShopRepository,
    ctx: android.content.Context,
    nav: com.gartevio.guoxue.ui.nav.NavActions,
) {
    // Read at call time, so the ID must be set before this runs.
    val orderId = ShopStateHolder.orderId
    val r = repo.callWithRetry { it.mallOrderDelete(orderId) }
    if (r.isSuccess) {
        StatusViews.showToast(ctx, "已删除")
        nav.pop()
    } else {
        StatusViews.showToast(ctx, "删除失败")
    }
}
