/*
 * Holds one invoiceable order; any field left unset defaults to empty or zero.
 */
package com.gartevio.guoxue.shop

data class MallInvoiceOrder(
    @com.google.gson.annotations.SerializedName("order_id") val orderId: Int = 0,
    val no: String = "",
    val title: String = "",
    @com.google.gson.annotations.SerializedName("pay_price") val payPrice: String = "",
    @com.google.gson.annotations.SerializedName("order_time") val orderTime: Long = 0
)
