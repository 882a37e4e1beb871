/*
 * Watches list layout snapshots and calls runSearch with the last keyword for the next page of
 * courses, sharing every flag, the page and the item states with it.
 */
package com.gartevio.guoxue.ui.discover

import kotlinx.coroutines.flow.FlowCollector

/**
 * The guards stop a request from starting before a first search, while another load runs, or after
 * the end. For example, with 20 items a last visible index of 17 meets 17 >= 20 - 3 and triggers a
 * load. An empty list gives -1 and fails the count check.
 */
internal class CourseLoadMoreCollector<T>(private val searched: androidx.compose.runtime.MutableState<Boolean>, private val loading: androidx.compose.runtime.MutableState<Boolean>, private val loadingMore: androidx.compose.runtime.MutableState<Boolean>, private val endReached: androidx.compose.runtime.MutableState<Boolean>, private val lastKeyword: androidx.compose.runtime.MutableState<String>, private val requestSeq: java.util.concurrent.atomic.AtomicInteger, private val page: androidx.compose.runtime.MutableState<Int>, private val items: androidx.compose.runtime.MutableState<List<com.gartevio.guoxue.data.CourseListItem>>, private val total: androidx.compose.runtime.MutableState<Int>) : FlowCollector<androidx.compose.foundation.lazy.LazyListLayoutInfo> {
    // Loads the next page once the last visible item is within three items of the end.
    override suspend fun emit(value: androidx.compose.foundation.lazy.LazyListLayoutInfo) { val lastVisible = value.visibleItemsInfo.lastOrNull()?.index ?: -1; if (searched.value && !loading.value && !loadingMore.value && !endReached.value && value.totalItemsCount > 0 && lastVisible >= value.totalItemsCount - 3) runSearch(requestSeq, loading, loadingMore, page, endReached, items, total, lastKeyword.value, false) }
}
