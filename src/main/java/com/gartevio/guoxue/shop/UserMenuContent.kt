/*
 * Renders the shop user menu's rows (cart, orders, addresses, invoices, benefits) inside a column.
 * Each row has a remembered click handler built from the menu-open state and the navigation
 * actions. The companion helper closes the menu, then pushes the destination for a logged-in user
 * or calls nav.onLogout otherwise.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

internal class UserMenuContent(
    private val menuOpen: MutableState<Boolean>,
    private val nav: NavActions,
) {
    companion object {
        @JvmStatic
        fun handleMenuNavigation(nav: NavActions, menuOpen: MutableState<Boolean>, dest: NavDestination) {
            // The menu closes before the login check, so it is dismissed on both branches.
            menuOpen.value = false
            if (AuthStore.isLoggedIn()) nav.push(dest) else nav.onLogout()
        }
    }

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // remember is keyed only on nav, so a new menuOpen instance keeps the old handlers until
        // nav changes.
        val onCart = remember(nav) { { handleMenuNavigation(nav, menuOpen, NavDestination.ShopCart) } }
        StatusViews.MenuItemRow("\ud83d\uded2", "购物车", onCart)
        val onOrders = remember(nav) { ShopCartAction(0, menuOpen, nav) }
        StatusViews.MenuItemRow("\ud83d\udccb", "我的订单", onOrders)
        val onAddress = remember(nav) { ShopBuyAction(0, menuOpen, nav) }
        StatusViews.MenuItemRow("\ud83d\udccd", "地址管理", onAddress)
        val onInvoice = remember(nav) { ShopHideAction(0, menuOpen, nav) }
        StatusViews.MenuItemRow("\ud83e\uddfe", "我的发票", onInvoice)
        val onBenefits = remember(nav) { { handleMenuNavigation(nav, menuOpen, NavDestination.Coupon) } }
        StatusViews.MenuItemRow("\ud83c\udf9f", "我的权益", onBenefits)
    }
}
