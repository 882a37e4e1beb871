/*
 * Order record that snapshots the course title and cover; amounts are two-decimal strings,
 * pay_status starts as pending and every timestamp defaults to 0.
 */
package com.gartevio.guoxue.data

data class OrderItem(
    val id: Int = 0,
    val order_no: String = "",
    val course_set_id: Int = 0,
    val course_id: Int = 0,
    val title_snapshot: String = "",
    val cover_snapshot: String = "",
    val price_origin: String = "0.00",
    val member_discount: String = "0.00",
    val coupon_id: Int = 0,
    val coupon_amount: String = "0.00",
    val price_pay: String = "0.00",
    val pay_channel: String = "",
    val iap_product_id: String = "",
    val pay_status: String = "pending",
    val transaction_id: String = "",  // 支付流水号
    val paid_time: Long = 0,
    val created_time: Long = 0,
    val updated_time: Long = 0,
)
