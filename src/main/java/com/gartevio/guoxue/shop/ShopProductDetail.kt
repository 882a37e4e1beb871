/*
 * Full product record with images, SKUs, freight and per-user purchase limits; every field has a
 * default, so construction needs no arguments and unset values stay zero, empty strings or empty
 * lists.
 */
package com.gartevio.guoxue.shop

import y3.b_2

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
    @b_2("market_price") val marketPrice: Double = 0.0,
    @b_2("tuan_price") val tuanPrice: Double = 0.0,
    val stock: Int = 0,
    val unit: String = "",
    val spec: String = "",
    val origin: String = "",
    val freight: Double = 0.0,
    val weight: Double = 0.0,
    val sales: Int = 0,
    @b_2("cate_id") val cateId: Int = 0,
    @b_2("cate_name") val cateName: String = "",
    @b_2("brand_id") val brandId: Int = 0,
    @b_2("brand_name") val brandName: String = "",
    val content: String = "",
    val skus: List<ShopSku> = emptyList(),
    @b_2("user_once_num") val userOnceNum: Int = 0,
    @b_2("user_total_num") val userTotalNum: Long = 0L,
)
