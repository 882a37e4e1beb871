package com.gartevio.guoxue.data

/**
 * 下单预览：价格 / 折扣 / 券 / 支付渠道。
 * [pay_channels]：本次预览可用的支付渠道列表。
 */
data class OrderPreview(
    val price_origin: Double = 0.0,
    val member_discount: Double = 0.0,
    val coupon_id: Int = 0,
    val coupon_amount: Double = 0.0,
    val price_pay: Double = 0.0,
    val coupons: List<CouponBrief> = emptyList(),
    val best_hint: String = "none",
    val pay_channels: List<String> = emptyList(),
) {
    val continuation: String get() = best_hint
    val payChannels: List<String> get() = pay_channels
    val originalPrice: Double get() = price_origin
    val couponDiscount: Double get() = coupon_amount
    val memberDiscount: Double get() = member_discount
    val payAmount: Double get() = price_pay
}
