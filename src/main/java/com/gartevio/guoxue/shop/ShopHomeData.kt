package com.gartevio.guoxue.shop

/** 商城首页聚合数据 */
data class ShopHomeData(
    val banners: List<Any> = emptyList(),
    val categories: List<ShopCategory> = emptyList(),
    val featured: List<ShopProductCard> = emptyList(),
)
