/*
 * Click handler that stores the product id in the shared shop holder first, because the product
 * destination it then pushes takes no argument.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.shop.ShopStateHolder
import com.gartevio.guoxue.ui.nav.NavDestination

internal class SelectProductAction(private val g: com.gartevio.guoxue.data.SearchGoodsItem, private val nav: com.gartevio.guoxue.ui.nav.NavActions) : Function0<Unit> { override fun invoke() { ShopStateHolder.productId = g.id; nav.push(NavDestination.ShopProduct) } }
