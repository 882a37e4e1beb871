/*
 * The mall order the order detail screen shows: the id the shop's navigation records in
 * ShopStateHolder before it pushes the detail (see NavActions.toOrderDetail).
 */
package com.gartevio.guoxue.pay

import com.gartevio.guoxue.shop.ShopStateHolder

object CurrentOrder {
    fun id(): Int = ShopStateHolder.orderId
}
