/*
 * Passes the order's ID and pay URLs, with the chosen channel ch, to startPay.
 */
package com.gartevio.guoxue.shop

internal suspend fun orderDetailPaymentCoroutine(
    ctx: android.content.Context,
    repo: ShopRepository,
    nav: com.gartevio.guoxue.ui.nav.NavActions,
    order: MallOrderDetail,
    ch: String,
) {
    startPay(ctx, repo, nav, order.orderId, uiChannel = ch, payUrls = order.payUrls)
}
