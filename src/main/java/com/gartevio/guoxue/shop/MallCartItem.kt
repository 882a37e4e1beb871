/*
 * Gson model of one cart line, with defaults for every field and two derived read-only views.
 */
package com.gartevio.guoxue.shop

import com.google.gson.annotations.SerializedName

data class MallCartItem(
    @SerializedName("cart_id") val cartId: Int = 0,
    val hid: Int = 0,
    @SerializedName("model_id") val modelId: Int = 0,
    @SerializedName("model_name") val modelName: String = "",
    val title: String = "",
    val thumbnail: String = "",
    val price: Double = 0.0,
    @SerializedName("market_price") val marketPrice: Double = 0.0,
    val unit: String = "",
    val num: Int = 0,
    val stock: Int = 0,
    val freight: Double = 0.0,
    val subtotal: String = "0"
) {
    /**
     * Blank or whitespace-only model names give null, e.g. "  " gives null and "Red" stays "Red".
     */
    val spec: String? get() = modelName.ifBlank { null }
    val qty: Int get() = num
}
