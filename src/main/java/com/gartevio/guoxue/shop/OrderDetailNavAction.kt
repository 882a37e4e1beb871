package com.gartevio.guoxue.shop

import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

/** 点击卡片/详情：跳转订单详情页 */
fun OrderDetailNavAction(order: MallOrder, nav: NavActions): () -> Unit = {
    ShopStateHolder.orderId = order.orderId
    nav.push(NavDestination.ShopOrderDetail)
}
