/*
 * The shop's navigation steps on top of NavActions: each records what the next screen reads from
 * ShopStateHolder, then pushes that screen's destination.
 */
package com.gartevio.guoxue.shop

import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

fun NavActions.openCart() = push(NavDestination.ShopCart)

fun NavActions.goodComments(productId: Int) {
    ShopStateHolder.productId = productId
    push(NavDestination.ShopGoodComments)
}

fun NavActions.toOrderDetail(orderId: Int) {
    ShopStateHolder.orderId = orderId
    push(NavDestination.ShopOrderDetail)
}

fun NavActions.toLogistics(orderId: Int) = push(NavDestination.ShopOrderTracking(orderId))

fun NavActions.toLogistics(order: MallOrderDetail) = toLogistics(order.orderId)

fun NavActions.toInvoice(order: MallOrderDetail) {
    ShopStateHolder.invoicePrefill = MallInvoiceOrder(order.orderId, order.no, order.items.firstOrNull()?.title ?: "", order.payPrice, order.orderTime)
    push(NavDestination.ShopInvoice)
}

fun NavActions.pickAddress() = push(NavDestination.ShopAddressList)

/** After checkout the order list takes the confirm page's place. */
fun NavActions.openOrderList() = replaceTop(NavDestination.ShopOrders)
