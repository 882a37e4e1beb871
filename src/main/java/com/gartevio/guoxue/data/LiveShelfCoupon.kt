package com.gartevio.guoxue.data

/** 直播货架上的优惠券模板：适用范围、折扣与有效天数。 */
data class LiveShelfCoupon(
    val tpl_id: Int = 0,
    val scope: String = "",
    val scope_label: String = "",
    val discount: Double = 0.0,
    val valid_days: Int = 0,
)
