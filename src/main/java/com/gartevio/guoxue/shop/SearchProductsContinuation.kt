/*
 * Holds the arguments of a product search and, when run, passes them unchanged to the repository's
 * API search.
 */
package com.gartevio.guoxue.shop

/** 搜索商品 */
class SearchProductsContinuation(
    val repository: ShopRepository,
    val keyword: String,
    val sort: String,
    val page: Int,
    val pageSize: Int
) {
    suspend fun run(): Any? =
        repository.api.search(keyword, sort, page, pageSize)
}
