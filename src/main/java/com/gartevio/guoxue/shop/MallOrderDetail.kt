package com.gartevio.guoxue.shop

import com.google.gson.annotations.SerializedName

/** 订单详情 */
data class MallOrderDetail(
    @SerializedName("order_id") val orderId: Int = 0,
    val no: String = "",
    val freight: String = "0",
    @SerializedName("pay_urls") val payUrls: MallPayUrls? = null,
    val statu: Int = 0,
    @SerializedName("statu_text") val statuText: String = "",
    val shipped: Boolean = false,
    @SerializedName("pay_statu") val payStatu: Int = 0,
    @SerializedName("total_price") val totalPrice: String = "0",
    @SerializedName("pay_price") val payPrice: String = "0",
    @SerializedName("order_time") val orderTime: Long = 0L,
    @SerializedName("order_note") val orderNote: String = "",
    @SerializedName("coupon_deduct") val couponDeduct: String = "0",
    @SerializedName("refund_address") val refundAddress: String = "",
    @SerializedName("refund_reject_reason") val refundRejectReason: String = "",
    @SerializedName("can_comment") val canComment: Boolean = false,
    val commented: Boolean = false,
    val comment: MallComment? = null,
    val address: MallAddress? = null,
    val logistics: MallLogistics? = null,
    val items: List<MallOrderItem> = emptyList(),
)
