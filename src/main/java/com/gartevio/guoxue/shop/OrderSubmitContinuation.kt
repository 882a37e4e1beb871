/*
 * Suspend block that starts payment for a created order, passing its id, pay URLs and the UI
 * channel given at construction to startPay.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope

class OrderSubmitContinuation(
    private val ctx: Context,
    private val repo: ShopRepository,
    private val nav: NavActions,
    private val od: MallOrderCreateResp,
    private val ch: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { startPay(context = ctx, repo = repo, nav = nav, orderId = od.orderId, uiChannel = ch, payUrls = od.payUrls) }
}
