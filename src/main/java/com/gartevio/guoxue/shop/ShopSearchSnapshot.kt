/*
 * Holds a shop search's keyword, sort index, loaded cards and paging position.
 */
package com.gartevio.guoxue.shop

data class ShopSearchSnapshot(
    val keyword: String,
    val sortIdx: Int,
    val items: List<ShopProductCard>,
    val page: Int,
    val totalPage: Int,
)
