/*
 * Gson-parsed order payment response holding pay URLs, the channel, an order string and WeChat pay
 * parameters, each defaulting to empty or null.
 */
package com.gartevio.guoxue.shop

import com.google.gson.annotations.SerializedName
import com.gartevio.guoxue.pay.WxPayParams

data class MallOrderPayResp(
    @SerializedName("pay_urls") val payUrls: MallPayUrls? = null,
    val channel: String = "",
    @SerializedName("order_string") val orderString: String = "",
    @SerializedName("pay_params") val payParams: WxPayParams? = null,
)
