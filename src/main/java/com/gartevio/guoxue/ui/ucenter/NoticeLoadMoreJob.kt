/*
 * Fetches the next page of notices, appends it to the shared list state and always clears the
 * loading-more flag afterwards.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.data.ApiRepo
import com.gartevio.guoxue.data.Notice
import com.gartevio.guoxue.data.NoticeListFetcher
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private suspend fun NoticeLoadMoreJob(
    page: MutableState<Int>,
    notices: MutableState<List<Notice>>,
    hasMore: MutableState<Boolean>,
    loadingMore: MutableState<Boolean>,
) {
    val next = page.value + 1
    val res = ApiRepo.safeCall { NoticeListFetcher(next).fetch() }
    if (res.isSuccess) {
        @Suppress("UNCHECKED_CAST")
        val list = res.data as? List<Notice> ?: emptyList()
        notices.value = notices.value + list
        // The page advances only on success, so a failed call retries the same page next time.
        page.value = next
        // a full page means more may follow
        hasMore.value = list.size >= 20
    }
    loadingMore.value = false
}

/** 加载下一页（LoadMoreItem 点按）；加载中或已无更多时不发请求。 */
fun loadMoreNotices(
    scope: CoroutineScope,
    loadingMore: MutableState<Boolean>,
    hasMore: MutableState<Boolean>,
    page: MutableState<Int>,
    notices: MutableState<List<Notice>>,
) {
    if (loadingMore.value || !hasMore.value) return
    loadingMore.value = true
    scope.launch { NoticeLoadMoreJob(page, notices, hasMore, loadingMore) }
}
