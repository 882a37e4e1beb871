/*
 * Plain product-card record for shop listings; every field has a default, so a card can be built
 * with no arguments.
 */
package com.gartevio.guoxue.shop

import com.google.gson.annotations.SerializedName

data class ShopProductCard(
    val id: Int = 0,
    val title: String = "",
    val summary: String = "",
    val thumbnail: String = "",
    val price: Double = 0.0,
    @SerializedName("market_price") val marketPrice: Double = 0.0,
    val unit: String = "",
    val stock: Int = 0,
    val sales: Int = 0,
    val tag: String = "",
    @SerializedName("cate_id") val cateId: Int = 0,
    @SerializedName("brand_id") val brandId: Int = 0,
    val area: String = "",
)
