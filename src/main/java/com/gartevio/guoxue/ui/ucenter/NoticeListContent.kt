/*
 * Fills a lazy list with one row per notice and, when further pages remain, a trailing load-more
 * row. The rows are drawn from the notices snapshot given at construction. The shared mutable
 * states are passed down so that the rows and the footer can update the list, the paging flags and
 * the page number.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.ui.course.CourseMapperLambda

class NoticeListContent(
    val notices: List<com.gartevio.guoxue.data.Notice>,
    val theme: com.gartevio.guoxue.ui.theme.DensityScale,
    val scope: kotlinx.coroutines.CoroutineScope,
    val nav: com.gartevio.guoxue.ui.nav.NavActions,
    val context: android.content.Context,
    val noticesState: androidx.compose.runtime.MutableState<List<com.gartevio.guoxue.data.Notice>>,
    val hasMore: androidx.compose.runtime.MutableState<Boolean>,
    val query: androidx.compose.runtime.MutableState<String>,
    val loadingMore: androidx.compose.runtime.MutableState<Boolean>,
    val page: androidx.compose.runtime.MutableState<Int>
) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {
    override fun invoke(lazyColumn: androidx.compose.foundation.lazy.LazyListScope) {
        lazyColumn.items(
            count = notices.size,
            key = ItemKeyLookup(CourseMapperLambda(15), notices),
            contentType = ItemContentTypeLookup(NullContentType, notices)
        ) { index ->
            with(NoticeItemRenderer(notices[index], theme, nav, context, scope, noticesState)) { invoke() }
        }
        // The footer is only shown while more pages exist and no query filters the list
        if (!hasMore.value || query.value.isNotEmpty()) return
        lazyColumn.item(key = "load_more") {
            with(LoadMoreItem(loadingMore, hasMore, page, noticesState, scope)) { invoke() }
        }
    }
}
