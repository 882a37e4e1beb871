/*
 * Holds a gift payment order: number, amount in fen, channel, optional pass-through parameters.
 */
package com.gartevio.guoxue.data

import com.google.gson.JsonElement

data class GiftOrderData(
    val order_no: String = "",
    val amount_fen: Long = 0,
    val channel: String = "",
    val order_string: String = "",
    /** 服务端透传的支付参数，可为空。 */
    val pay_params: JsonElement? = null,
)
