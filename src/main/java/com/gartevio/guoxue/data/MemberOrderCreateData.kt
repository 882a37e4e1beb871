package com.gartevio.guoxue.data

import com.gartevio.guoxue.pay.WxPayParams

// / 会员下单返回数据；`pay_params` 可为空。
data class MemberOrderCreateData(
    val order_no: String = "",
    val channel: String = "",
    val sku: String = "",
    val amount_fen: Long = 0L,
    val expire_at: Long = 0L,
    val order_string: String = "",
    val pay_params: WxPayParams? = null,
    val origin_fen: Long = 0L,
    val discount: Double = 1.0,
    val coupon_id: Int = 0,
)
