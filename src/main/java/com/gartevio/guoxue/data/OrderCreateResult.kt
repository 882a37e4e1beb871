package com.gartevio.guoxue.data

/** 订单创建结果。 */
data class OrderCreateResult(
    val order_no: String = "",
    val price_pay: Double = 0.0,
    val pay_status: String = "pending"
) {
    val orderNo: String get() = order_no
}
