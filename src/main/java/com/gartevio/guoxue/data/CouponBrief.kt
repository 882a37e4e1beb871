package com.gartevio.guoxue.data

/** Coupon brief */
data class CouponBrief(
    val couponId: Int = 0,
    val discount: Double = 1.0,
    val scope: String = "",
    val scopeLabel: String = "",
    val name: String = "",
    val validTo: String = "",
) {
    val rate: Double get() = discount
    val id: Int get() = couponId
}
