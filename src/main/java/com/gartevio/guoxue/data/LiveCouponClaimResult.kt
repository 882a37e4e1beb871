package com.gartevio.guoxue.data

/** 领取优惠券返回 */
data class LiveCouponClaimResult(
    val coupon_id: Int = 0,
    val name: String = "",
    val valid_to: String = "",
    val claim_state: String = "",
) {
    val claimState: String get() = claim_state
}
