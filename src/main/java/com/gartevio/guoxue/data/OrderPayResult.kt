/*
 * Carries an order payment reply: a paid flag, the channel, and an order string, code URL, pay URL
 * or WxPayParams.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.pay.WxPayParams

data class OrderPayResult(
  val paid: Boolean = false,
  val channel: String = "",
  val order_string: String = "",
  val code_url: String = "",
  val pay_url: String = "",
  val pay_params: WxPayParams? = null
) {
  val isPaid: Boolean get() = paid
  val orderString: String get() = order_string
  val payParams: WxPayParams? get() = pay_params
}
