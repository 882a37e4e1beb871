/*
 * Sets ShopStateHolder.editAddress first and then pushes ShopAddressEdit, so the address is
 * already stored when that screen opens.
 */
package com.gartevio.guoxue.shop

import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

class NavigateAction(
    private val address: MallAddress,
    private val nav: NavActions,
) : () -> Unit {
    override fun invoke() {
        ShopStateHolder.editAddress = address
        nav.push(NavDestination.ShopAddressEdit)
    }
}
