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
) {
    val orderNo: String get() = order_no
    val titleSnapshot: String get() = title_snapshot
    val coverSnapshot: String get() = cover_snapshot
    val cover: String get() = cover_snapshot
    val priceOrigin: String get() = price_origin
    val priceOriginal: String get() = price_origin
    val memberDiscount: String get() = member_discount
    val couponId: Int get() = coupon_id
    val couponAmount: String get() = coupon_amount
    val couponDiscount: String get() = coupon_amount
    val pricePay: String get() = price_pay
    val payChannel: String get() = pay_channel
    val payStatus: String get() = pay_status
    val transactionId: String get() = transaction_id
    val transactionNo: String get() = transaction_id
    val paidTime: Long get() = paid_time
    val createdTime: Long get() = created_time
    val courseSetId: Int get() = course_set_id
}
