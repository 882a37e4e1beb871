/*
 * When invoked as a no-argument action, pushes the order-tracking destination for the claim's id.
 */
package com.gartevio.guoxue.shop

import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

class NavigateToOrderAction(
    private val c: TextbookClaim,
    private val nav: NavActions
) : () -> Unit {

    override operator fun invoke() {
        nav.push(NavDestination.ShopOrderTracking(c.id))
    }
}
