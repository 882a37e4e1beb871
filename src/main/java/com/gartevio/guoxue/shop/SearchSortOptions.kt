/*
 * The sort choices of the shop's product lists (search and category): a label and the sort key
 * sent to the backend, the first one being the default order.
 */
package com.gartevio.guoxue.shop

object SearchSortOptions {
    private val options = listOf(
        "综合" to "default",
        "销量" to "sales",
        "新品" to "new",
        "价格" to "price",
    )

    fun all(): List<Pair<String, String>> = options
}
