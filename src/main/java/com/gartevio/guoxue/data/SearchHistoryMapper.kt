/*
 * Forwards each emitted preferences snapshot to the downstream collector as the keyword list
 * produced by parseKeywords.
 */
package com.gartevio.guoxue.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * 数据映射器：持久化偏好 [Preferences] → 关键词 List<String>，映射后交给下游收集器。
 */
class SearchHistoryMapper(
    private val downstream: FlowCollector<List<String>>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val mapped = SearchHistory.parseKeywords(value[SearchHistory.KEY])
        downstream.emit(mapped)
    }
}
