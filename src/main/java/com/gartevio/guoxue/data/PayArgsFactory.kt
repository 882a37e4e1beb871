/*
 * Turns a gift order into GiftPayArgs for the chosen channel: WeChat reads seven string fields
 * from payParams into WxPayParams, while every other channel resolves an order string.
 * readStringField yields empty strings for absent or non-JsonPrimitive values, so a partly filled payParams
 * still produces WxPayParams.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.pay.WxPayParams
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/**
 * 由礼物下单结果构造 [GiftPayArgs]。
 */
object PayArgsFactory {
    const val CHANNEL_WECHAT = "wechat"
    const val CHANNEL_ALIPAY = "alipay"

    fun buildPayArgs(order: GiftOrderData, channel: String): GiftPayArgs {
        val pp = order.payParams
        return if (channel == CHANNEL_WECHAT) {
            // Any payParams that is not a JsonObject leaves wx null, which hasPayment then treats as no
            // payment.
            val wx = if (pp is JsonObject) {
                val obj = pp.asJsonObject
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
                // A JsonNull or absent payParams gives no fallback string.
                pp == null || pp is JsonNull -> ""
                pp is JsonPrimitive -> pp.asString
                pp is JsonObject -> (pp.asJsonObject.get("order_string") as? JsonPrimitive)?.asString ?: ""
                else -> ""
            }
            val orderString = order.orderString.ifBlank { fromParams }
            GiftPayArgs(wx = null, orderString = orderString)
        }
    }

    /** 读取对象中的字符串字段，缺失或非字符串时返回空串 */
    fun readStringField(profile: JsonObject, key: String): String = (profile.get(key) as? JsonPrimitive)?.asString.orEmpty()

    /**
     * 30 checks spaced 2000 ms apart span 60 seconds.
     */
    const val POLL_INTERVAL_MS = 2000L
    const val POLL_TIMES = 30
}
