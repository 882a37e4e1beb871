/*
 * Full product record with images, SKUs, freight and per-user purchase limits; every field has a
 * default, so construction needs no arguments and unset values stay zero, empty strings or empty
 * lists.
 */
package com.gartevio.guoxue.shop

import com.google.gson.annotations.SerializedName

/**
 * Prices and freight are Doubles, so an amount such as 19.9 is kept as floating point, not as
 * integer cents.
 */
data class ShopProductDetail(
    val id: Int = 0,
    val title: String = "",
    val summary: String = "",
    val images: List<String> = emptyList(),
    val price: Double = 0.0,
    @SerializedName("market_price") val marketPrice: Double = 0.0,
    @SerializedName("tuan_price") val tuanPrice: Double = 0.0,
    val stock: Int = 0,
    val unit: String = "",
    val spec: String = "",
    val origin: String = "",
    val freight: Double = 0.0,
    val weight: Double = 0.0,
    val sales: Int = 0,
    val area: String = "",
    @SerializedName("cate_id") val cateId: Int = 0,
    @SerializedName("cate_name") val cateName: String = "",
    @SerializedName("brand_id") val brandId: Int = 0,
    @SerializedName("brand_name") val brandName: String = "",
    val content: String = "",
    val skus: List<ShopSku> = emptyList(),
    @SerializedName("user_once_num") val userOnceNum: Int = 0,
    @SerializedName("user_total_num") val userTotalNum: Long = 0L,
)
