/*
 * Holds one invoiceable order; any field left unset defaults to empty or zero.
 */
package com.gartevio.guoxue.shop

data class MallInvoiceOrder(
    @y3.b_2("order_id") val orderId: Int = 0,
    val no: String = "",
    val title: String = "",
    @y3.b_2("pay_price") val payPrice: String = "",
    @y3.b_2("order_time") val orderTime: Long = 0
)
