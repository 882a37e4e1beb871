/*
 * Gift order status; isPaid is true only for exactly "paid".
 */
package com.gartevio.guoxue.data

data class GiftOrderStatusData(
    val status: String = ""
) {
    val isPaid get() = status == "paid"
}
