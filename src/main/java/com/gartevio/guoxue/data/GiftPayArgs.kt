/*
 * Carries one gift payment's arguments; hasPayment requires valid WeChat params or a non-blank
 * orderString.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.pay.WxPayParams

/** 礼物支付参数: 微信支付参数或订单串(order_string) */
data class GiftPayArgs(
    val wx: WxPayParams?,
    val orderString: String,
) {
    fun hasPayment(): Boolean = (wx?.isValid() == true) || orderString.isNotBlank()
}
