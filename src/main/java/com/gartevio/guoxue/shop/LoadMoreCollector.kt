/*
 * Watches the last visible row index and, near the end of the results, asks loadResults for the
 * next page with the current keyword and sort. It shares the screen's own state holders and
 * sequence counter.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.atomic.AtomicInteger

// Receives the last visible row index and requests the next page when near the end.
class LoadMoreCollector(
    private val page: MutableIntState,
    private val totalPage: MutableIntState,
    private val sortIdx: MutableIntState,
    private val loading: MutableState<Boolean>,
    private val loadingMore: MutableState<Boolean>,
    private val items: MutableState<List<ShopProductCard>>,
    private val submitted: MutableState<String>,
    private val error: MutableState<Boolean>,
    private val repo: ShopRepository,
    private val seq: AtomicInteger,
    private val scope: CoroutineScope,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Fires only when no load is running, rows exist, and more pages remain. With 20 rows, the
        // index must reach 18, so seeing the second-to-last row is enough.
        if (!loading.value && !loadingMore.value && items.value.isNotEmpty() && page.intValue < totalPage.intValue && value >= items.value.size - 2) {
            loadResults(
                seq,
                scope,
                repo,
                loading,
                error,
                loadingMore,
                items,
                page,
                totalPage,
                submitted.value,
                SearchSortOptions.all()[sortIdx.intValue].second,
                page.intValue + 1,
            )
        }
    }
}
