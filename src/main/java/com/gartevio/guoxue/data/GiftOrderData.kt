/*
 * Holds a gift payment order: number, amount in fen, channel, optional pass-through parameters.
 */
package com.gartevio.guoxue.data

import x3.n_2

data class GiftOrderData(
    val order_no: String = "",
    val amount_fen: Long = 0,
    val channel: String = "",
    val order_string: String = "",
    /** 服务端透传的支付参数，可为空。 */
    val pay_params: n_2? = null,
)
