/*
 * Holds one page of FavItem entries; the defaults describe an empty first page of ten.
 */
package com.gartevio.guoxue.data

data class FavListData(
    val list: List<FavItem> = emptyList(),
    val page: Int = 1,
    val page_size: Int = 10,
    val total: Int = 0
)
