/*
 * Describes one page of mall orders with the total count and paging numbers, each with a default
 * value.
 */
package com.gartevio.guoxue.shop

data class MallOrderListData(
    val list: List<MallOrder> = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    @com.google.gson.annotations.SerializedName("page_size") val pageSize: Int = 10
) {
    val items: List<MallOrder> get() = list
}
