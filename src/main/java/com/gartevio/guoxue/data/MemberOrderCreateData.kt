package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName
import com.gartevio.guoxue.pay.WxPayParams

// / 会员下单返回数据；`pay_params` 可为空。
data class MemberOrderCreateData(
    @SerializedName("order_no") val orderNo: String = "",
    val channel: String = "",
    val sku: String = "",
    val amount_fen: Long = 0L,
    val expire_at: Long = 0L,
    @SerializedName("order_string") val orderString: String = "",
    @SerializedName("pay_params") val payParams: WxPayParams? = null,
    @SerializedName("pay_url") val payUrl: String = "",
    val origin_fen: Long = 0L,
    val discount: Double = 1.0,
    val coupon_id: Int = 0,
)
