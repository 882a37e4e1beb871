/*
 * Fills a LazyColumn with one OrderListItemContent per order, then adds an optional load-more
 * footer that receives the paging states. Rows come from orders, while the footer decision uses
 * the loaded state, the total and the filter.
 */
package com.gartevio.guoxue.ui.order

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.OrderItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.DensityScale
import kotlinx.coroutines.CoroutineScope

internal class CouponListContent(
    private val orders: ArrayList<OrderItem>,
    private val theme: DensityScale,
    private val scope: CoroutineScope,
    private val nav: NavActions,
    private val selectedCode: MutableState<*>,
    private val detailState: MutableState<*>,
    private val loaded: MutableState<List<OrderItem>>,
    private val total: MutableState<Int>,
    private val filter: MutableState<OrderFilter>,
    private val loadingPage: MutableState<*>,
    private val page: MutableState<*>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope) {
        // Keys are order numbers, so they must be unique within orders, because Compose rejects
        // duplicate keys.
        p1.items(orders, key = { it.orderNo }) { order ->
            OrderListItemContent(order, theme, scope, nav, selectedCode, detailState)
        }
        // 只有「全部」在未加载完时显示加载更多
        if (loaded.value.size < total.value && filter.value == OrderFilter.ALL) {
            // For example, 20 loaded of 45 under ALL shows the footer; under PENDING, or at 45 of
            // 45, it is left out.
            p1.item(key = "load_more") { OrderListFooterItem(loadingPage, loaded, total, page, scope) }
        }
    }
}
