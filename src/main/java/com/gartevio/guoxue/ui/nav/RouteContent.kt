/*
 * The one place that maps each NavDestination to its screen. Every part adds its destinations
 * under its own comment line; a destination without a screen yet shows the PageTitle placeholder.
 */
package com.gartevio.guoxue.ui.nav

import androidx.compose.runtime.Composable

/** 所有路由页面的唯一分发点。 */
@Composable
fun RouteContent(route: NavDestination, nav: NavActions) {
    when (route) {
        // home, course
        // paipan
        NavDestination.BaziSetPalace -> com.gartevio.guoxue.ui.paipan.MingShenToggleScreen(nav)
        NavDestination.BaziSetZishi -> com.gartevio.guoxue.ui.paipan.ZiHourRuleScreen(nav)
        NavDestination.BaziSetJiaoyun -> com.gartevio.guoxue.ui.paipan.RuleSubScreen(nav)
        NavDestination.BaziSetCanggan -> com.gartevio.guoxue.ui.paipan.RuleScreen(nav)
        NavDestination.BaziSetAgeMode -> com.gartevio.guoxue.ui.paipan.VirtualAgeRuleScreen(nav)
        // shop, order
        NavDestination.ShopHome -> com.gartevio.guoxue.shop.ShopHomeScreen(nav)
        NavDestination.ShopCategory -> com.gartevio.guoxue.shop.ShopCategoryScreen(nav)
        NavDestination.ShopSearch -> com.gartevio.guoxue.shop.ShopSearchScreen(nav)
        NavDestination.ShopProduct -> com.gartevio.guoxue.shop.ShopProductScreen(nav)
        NavDestination.ShopGoodComments -> com.gartevio.guoxue.shop.GoodCommentsScreen(nav)
        NavDestination.ShopCart -> com.gartevio.guoxue.shop.ShopCartScreen(nav)
        NavDestination.ShopAddressList -> com.gartevio.guoxue.shop.AddressListScreen(nav)
        NavDestination.ShopAddressEdit -> com.gartevio.guoxue.shop.AddressEditScreen(nav)
        NavDestination.ShopOrderConfirm -> com.gartevio.guoxue.shop.OrderConfirmScreen(nav)
        NavDestination.ShopPay -> com.gartevio.guoxue.shop.ShopPayWebScreen(nav)
        is NavDestination.ShopOrderTracking -> com.gartevio.guoxue.shop.ShowLogisticsScreen(route.orderId, nav)
        NavDestination.ShopInvoice -> com.gartevio.guoxue.shop.InvoiceScreen(nav)
        NavDestination.ShopOrders -> com.gartevio.guoxue.shop.OrderListScreen(nav)
        NavDestination.ShopOrderDetail -> com.gartevio.guoxue.shop.OrderDetailScreen(nav)
        is NavDestination.TextbookClaim -> com.gartevio.guoxue.shop.PickupScreen(route.classroomId, nav)
        is NavDestination.Buy -> com.gartevio.guoxue.ui.order.BuyScreen(route.planId, route.setId, nav)
        NavDestination.OrderList -> com.gartevio.guoxue.ui.order.OrderListScreen(nav)
        NavDestination.Coupon -> com.gartevio.guoxue.ui.order.CouponScreen(nav)
        // discover
        // live, classroom
        // dianji, offline
        // mine, auth
        NavDestination.AppMatrix -> com.gartevio.guoxue.ui.ucenter.AppMatrixScreen(nav)
        // study, learn, exam
        else -> GxNavHost.PageTitle(route.toString())
    }
}
