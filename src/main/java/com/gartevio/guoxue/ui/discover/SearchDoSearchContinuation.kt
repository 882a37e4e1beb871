/*
 * Runs a keyword search. It starts the combined-result request in a child coroutine, loads the
 * list page through loadSearchPage with the shared paging states, and then records the keyword in
 * search history.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.data.searchAll
import com.gartevio.guoxue.data.SearchAllData
import com.gartevio.guoxue.data.SearchHistory
import com.gartevio.guoxue.data.SearchRepo
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

suspend fun kotlinx.coroutines.CoroutineScope.searchDoSearch(
    k: String,
    allResult: MutableState<SearchAllData?>,
    requestSeq: AtomicInteger,
    loading: MutableState<Boolean>,
    loadingMore: MutableState<Boolean>,
    page: MutableState<Int>,
    endReached: MutableState<Boolean>,
    items: MutableState<List<CourseListItem>>,
    total: MutableState<Int>,
) {
        // The combined result loads alongside the first page
        launch {
            // Only a successful call with non-null data replaces allResult, so on failure the
            // previous value stays.
            SearchRepo.safeCall { searchAll(k) }.takeIf { it.isSuccess }?.data?.let { allResult.value = it }
        }
        loadSearchPage(requestSeq, loading, loadingMore, page, endReached, items, total, k, true)
        // This runs only after loadSearchPage returns, so a page load that throws leaves the
        // keyword unsaved.
        SearchHistory.saveKeyword(k)
    }
