/*
 * Forwards each emitted preferences snapshot to the downstream collector as the keyword list
 * produced by parseKeywords.
 */
package com.gartevio.guoxue.data

/**
 * 数据映射器：持久化偏好 [v1.d_2] → 关键词 List<String>，映射后交给下游收集器。
 */
class SearchHistoryMapper(
    private val downstream: n4.e_2<List<String>>,
) : n4.e_2<v1.d_2> {
    override suspend fun j(value: v1.d_2) {
        val mapped = SearchHistory.parseKeywords(value.b(SearchHistory.KEY))
        downstream.j(mapped)
    }
}
