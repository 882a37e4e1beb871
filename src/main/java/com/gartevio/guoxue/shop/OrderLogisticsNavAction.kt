package com.gartevio.guoxue.shop

import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

/** 查看物流 → 跳转物流追踪页 */
fun OrderLogisticsNavAction(order: MallOrder, nav: NavActions): () -> Unit = {
    nav.push(NavDestination.ShopOrderTracking(order.orderId))
}
