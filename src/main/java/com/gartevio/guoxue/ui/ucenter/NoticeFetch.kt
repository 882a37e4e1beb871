/*
 * Fetches the first page of notices into the notice screen's state holders, as the screen's own
 * refresh does: loading is on for the request, and on failure only errorMsg changes.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.ApiRepo
import com.gartevio.guoxue.data.Notice
import com.gartevio.guoxue.data.NoticeListFetcher

/** 从第一页重新拉取通知。 */
suspend fun fetchNotices(
    loading: MutableState<Boolean>,
    notices: MutableState<List<Notice>>,
    page: MutableState<Int>,
    hasMore: MutableState<Boolean>,
    errorMsg: MutableState<String?>,
) {
    loading.value = true
    val r = ApiRepo.safeCall { NoticeListFetcher(1).fetch() }
    if (r.ok) {
        @Suppress("UNCHECKED_CAST")
        val list = r.data as? List<Notice> ?: emptyList()
        notices.value = list
        page.value = 1
        hasMore.value = list.size >= NOTICE_PAGE_SIZE
        errorMsg.value = null
    } else {
        errorMsg.value = r.msg.ifBlank { "加载失败" }
    }
    loading.value = false
}
