package com.gartevio.guoxue.shop

import android.content.Context
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope

class OrderSubmitContinuation(
    private val ctx: Context,
    private val repo: MallRepository,
    private val nav: NavActions,
    private val od: MallOrderCreateResp,
    private val ch: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { startPay(ctx = ctx, repo = repo, nav = nav, orderId = od.orderId, ch = ch, urls = od.payUrls) }
}
