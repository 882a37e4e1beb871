/*
 * Fetches the next page of notices, appends it to the shared list state and always clears the
 * loading-more flag afterwards.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.data.ApiRepo
import com.gartevio.guoxue.data.Notice
import androidx.compose.runtime.MutableState

private suspend fun NoticeLoadMoreJob(
    page: MutableState<Int>,
    notices: MutableState<List<Notice>>,
    hasMore: MutableState<Boolean>,
    loadingMore: MutableState<Boolean>,
) {
    val next = page.value + 1
    val res = ApiRepo.safeCall {
        it.getNoticeList(pageSize = NOTICE_PAGE_SIZE, pageNum = next)
    }
    if (res.isSuccess) {
        val list = res.data ?: emptyList()
        notices.value = notices.value + list
        // The page advances only on success, so a failed call retries the same page next time.
        page.value = next
        // a full page means more may follow
        hasMore.value = list.size >= 20
    }
    loadingMore.value = false
}
