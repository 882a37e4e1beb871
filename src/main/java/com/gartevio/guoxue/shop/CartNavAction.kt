/*
 * Opens an order's detail from a claim. When orderId is positive, it stores the id in
 * ShopStateHolder and then pushes ShopOrderDetail; zero or negative ids do nothing.
 */
package com.gartevio.guoxue.shop

import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

internal class CartNavAction(private val c: TextbookClaim, private val nav: NavActions) :
    () -> Unit {
    override fun invoke() {
        val id = c.orderId
        if (id > 0) {
            ShopStateHolder.orderId = id
            nav.push(NavDestination.ShopOrderDetail)
        }
    }
}
