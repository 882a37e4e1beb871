/*
 * Holds one page of orders; the defaults describe an empty first page of ten.
 */
package com.gartevio.guoxue.data

data class OrderListData(
    val list: List<OrderItem> = emptyList(),
    val page: Int = 1,
    val page_size: Int = 10,
    val total: Int = 0
)
