/*
 * Turns a gift order into GiftPayArgs for the chosen channel: WeChat reads seven string fields
 * from payParams into WxPayParams, while every other channel resolves an order string.
 * readStringField yields empty strings for absent or non-t_2 values, so a partly filled payParams
 * still produces WxPayParams.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.pay.WxPayParams
import x3.p_2
import x3.q_2
import x3.t_2

/**
 * 由礼物下单结果构造 [GiftPayArgs]。
 */
object PayArgsFactory {
    const val CHANNEL_WECHAT = "wechat"
    const val CHANNEL_ALIPAY = "alipay"

    fun buildPayArgs(order: GiftOrderData, channel: String): GiftPayArgs {
        val pp = order.payParams
        return if (channel == CHANNEL_WECHAT) {
            // Any payParams that is not a q_2 leaves wx null, which hasPayment then treats as no
            // payment.
            val wx = if (pp is q_2) {
                val obj = pp.g()
                WxPayParams(
                    appId = readStringField(obj, "appId"),
                    partnerId = readStringField(obj, "partnerId"),
                    prepayId = readStringField(obj, "prepayId"),
                    packageValue = readStringField(obj, "packageValue"),
                    nonceStr = readStringField(obj, "nonceStr"),
                    timeStamp = readStringField(obj, "timeStamp"),
                    sign = readStringField(obj, "sign"),
                )
            } else null
            GiftPayArgs(wx = wx, orderString = "")
        } else {
            // 订单自带的 orderString 优先，为空时取 pay_params 中的串
            val fromParams = when {
                // A p_2 or absent payParams gives no fallback string.
                pp == null || pp is p_2 -> ""
                pp is t_2 -> pp.l()
                pp is q_2 -> (pp.g().v("order_string") as? t_2)?.l() ?: ""
                else -> ""
            }
            val orderString = order.orderString.ifBlank { fromParams }
            GiftPayArgs(wx = null, orderString = orderString)
        }
    }

    /** 读取对象中的字符串字段，缺失或非字符串时返回空串 */
    fun readStringField(profile: q_2, key: String): String = (profile.v(key) as? t_2)?.l().orEmpty()

    /**
     * 30 checks spaced 2000 ms apart span 60 seconds.
     */
    const val POLL_INTERVAL_MS = 2000L
    const val POLL_TIMES = 30
}
