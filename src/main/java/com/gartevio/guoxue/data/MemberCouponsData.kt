/*
 * Pairs a coupon scope string with its list of coupon briefs, both empty by default.
 */
package com.gartevio.guoxue.data

data class MemberCouponsData(
    val scope: String = "",
    val list: List<CouponBrief> = emptyList()
)
