package com.gartevio.guoxue.data

/**
 * 兑换结果。
 */
data class RedeemResult(
    val reward_type: String = "",
    val discount: Double = 0.0,
    val scope: String = "",
    val coupon_name: String = "",
    val coupon_valid_to: String = "",
    val level: String = "",
    val days: Int = 0,
    val expire: String = "",
    val overall: String = "",
    val app: String = "",
    val app_label: String = ""
)
