package com.gartevio.guoxue.data

/** 优惠券条目。 */
data class CouponItem(
    val couponId: Int = 0,
    val type: String = "",
    val scope: String = "",
    val scopeLabel: String = "",
    val name: String = "",
    val discount: Double = 1.0,    // 折扣率
    val status: String = "available",
    val validTo: String = "",
    val createdAt: String = "",
    val usedAt: String? = null,
) {
    val id: Int get() = couponId
    val discountNum: Double get() = discount
}
