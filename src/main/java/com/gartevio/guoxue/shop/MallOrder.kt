/*
 * Holds one mall order as parsed by Gson, mapping snake_case JSON names to properties with default
 * values. Prices stay strings as received, and totalQuantity adds up item quantities, so items of
 * 2 and 3 give 5.
 */
package com.gartevio.guoxue.shop

import com.google.gson.annotations.SerializedName

data class MallOrder(
    @SerializedName("order_id")
    val orderId: Int = 0,
    val no: String = "",
    @SerializedName("pay_urls")
    val payUrls: MallPayUrls? = null,
    val statu: Int = 0,
    @SerializedName("statu_text")
    val statuText: String = "",
    val shipped: Boolean = false,
    @SerializedName("pay_statu")
    val payStatu: Int = 0,
    @SerializedName("total_price")
    val totalPrice: String = "0",
    @SerializedName("pay_price")
    val payPrice: String = "0",
    @SerializedName("order_time")
    val orderTime: Long = 0L,
    @SerializedName("can_comment")
    val canComment: Boolean = false,
    val commented: Boolean = false,
    val items: List<MallOrderItem> = emptyList(),
) {
    /** 订单内各商品数量之和 */
    val totalQuantity: Int get() = items.sumOf { it.num }
    val id: Int get() = orderId
    val status: Int get() = statu
    val statusText: String get() = statuText
    val totalCount: Int get() = totalQuantity
    val payAmount: String get() = payPrice
    val reviewed: Boolean get() = commented
}
