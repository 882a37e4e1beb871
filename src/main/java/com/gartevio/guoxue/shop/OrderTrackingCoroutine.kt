/*
 * Starts payment for the order through the chosen channel by passing its id and pay URLs to
 * startPay.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import com.gartevio.guoxue.ui.nav.NavActions

/** 以所选渠道发起订单支付 */
suspend fun OrderTrackingCoroutine(ctx: Context, repo: ShopRepository, nav: NavActions, order: MallOrder, channel: String) {
    startPay(ctx, repo, nav, order.orderId, channel, order.payUrls)
}
