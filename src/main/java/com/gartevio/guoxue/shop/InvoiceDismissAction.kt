/*
 * Stores the picked address id in ShopStateHolder, then pops back to the previous screen.
 */
package com.gartevio.guoxue.shop

import com.gartevio.guoxue.ui.nav.NavActions

class InvoiceDismissAction(
    private val address: MallAddress,
    private val nav: NavActions,
) : () -> Unit {
    override fun invoke() {
        ShopStateHolder.pickedAddressId = address.id
        nav.pop()
    }
}
