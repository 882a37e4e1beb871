/*
 * Fetches the orders that can be invoiced and clears the loading flag. It then shows an error or
 * an empty notice, or stores the list and switches mode to "pick".
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableState

internal class LoadPickableOrdersJob(
    private val repo: MallRepository,
    private val ctx: Context,
    private val pickingOrders: MutableState<Boolean>,
    private val orders: MutableState<List<MallInvoiceOrder>>,
    private val mode: MutableState<String>,
) {
    suspend operator fun invoke() {
        val r = repo.callWithRetry { mallInvoiceOrdersCoroutine(repo) }
        pickingOrders.value = false
        // Null response data becomes an empty list. Failure is tested first, so a failed call
        // shows the retry message rather than the empty notice.
        val list = r.data?.list ?: emptyList()
        when {
            !r.isSuccess -> StatusViews.show(ctx, "加载失败,请重试")
            list.isEmpty() -> StatusViews.show(ctx, "暂无可开票的订单(需已支付且未申请过)")
            else -> {
                orders.value = list
                mode.value = "pick"
            }
        }
    }
}
