/*
 * Fills a LazyColumn with one row per feedback and, while fewer are loaded than the total, a
 * trailing load-more row. The shared MutableStates for the list, total, loading flag, page index
 * and has-more flag are passed on to those row composables, which may change them. This builder
 * reads them each time the list content is rebuilt.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.DensityScale
import kotlinx.coroutines.CoroutineScope

/**
 * 反馈列表的 LazyColumn 内容: 逐条显示反馈, 未全部加载时追加 "load_more" 项.
 */
class FeedbackListContent(
    private val feedbacks: MutableState<List<FavFeedback>>,
    private val theme: DensityScale,
    private val navigator: NavActions,
    private val scope: CoroutineScope,
    private val context: Context,
    private val loading: MutableState<Boolean>,
    private val totalCount: MutableState<Int>,
    private val hasMore: MutableState<Boolean>,
    private val pageIndex: MutableState<Int>,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        val fbList = feedbacks.value
        // Rows are keyed by feedback id, so they keep their identity when items are removed or
        // appended. A duplicate id makes LazyColumn throw.
        lazyListScope.items(
            fbList,
            key = { it.id },
        ) { fav ->
            FavItemContent(
                fav = fav,
                theme = theme,
                navigator = navigator,
                scope = scope,
                context = context,
                loading = loading,
                feedbacks = feedbacks,
                totalCount = totalCount,
            )
        }
        // For example, with 20 loaded of a total of 45, the row is added. Once the size reaches or
        // passes the total, or when the total is 0, it is left out.
        if (feedbacks.value.size < totalCount.value) {
            lazyListScope.item(key = "load_more") {
                LoadMoreItem(
                    hasMore = hasMore,
                    feedbacks = feedbacks,
                    totalCount = totalCount,
                    pageIndex = pageIndex,
                    scope = scope,
                )
            }
        }
    }
}
