/*
 * Holds a gift payment order: number, amount in fen, channel, optional pass-through parameters.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonElement

data class GiftOrderData(
    val order_no: String = "",
    val amount_fen: Long = 0,
    val channel: String = "",
    @SerializedName("order_string") val orderString: String = "",
    /** 服务端透传的支付参数，可为空。 */
    @SerializedName("pay_params") val payParams: JsonElement? = null,
) {
    val orderNo: String get() = order_no
}
