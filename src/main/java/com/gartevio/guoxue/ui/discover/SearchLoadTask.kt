/*
 * A suspend task that re-runs the search through loadSearchPage with the keyword stored in
 * lastKeyword. It passes along all the list, paging and loading states it was built with, so the
 * caller's screen state is updated in place.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.CourseListItem
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicInteger

/** 按上次关键字重新加载第一页搜索结果 */
class SearchLoadTask(
    private val lastKeyword: MutableState<String>,
    private val requestSeq: AtomicInteger,
    private val loading: MutableState<Boolean>,
    private val loadingMore: MutableState<Boolean>,
    private val page: MutableState<Int>,
    private val endReached: MutableState<Boolean>,
    private val items: MutableState<List<CourseListItem>>,
    private val total: MutableState<Int>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // lastKeyword.value is read when the task runs, not when it is built, so it uses the
        // newest keyword. The scope argument is not used.
        loadSearchPage(
            requestSeq,
            loading,
            loadingMore,
            page,
            endReached,
            items,
            total,
            lastKeyword.value,
            false
        )
    }
}
