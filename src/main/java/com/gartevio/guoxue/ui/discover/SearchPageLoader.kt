/*
 * Fetches one page of course search results into shared states, as the search screen's own
 * loadSearchPage does: reset asks for page 1 and replaces the list, otherwise page + 1 is
 * appended. Only the most recently started request (requestSeq) writes its result back.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.data.CourseRepo
import java.util.concurrent.atomic.AtomicInteger

suspend fun loadSearchPage(
    requestSeq: AtomicInteger,
    loading: MutableState<Boolean>,
    loadingMore: MutableState<Boolean>,
    page: MutableState<Int>,
    endReached: MutableState<Boolean>,
    items: MutableState<List<CourseListItem>>,
    total: MutableState<Int>,
    query: String,
    reset: Boolean,
) {
    val nextPage = if (reset) 1 else page.value + 1
    if (reset) {
        loading.value = true
        loadingMore.value = false
        page.value = 1
        endReached.value = false
    } else {
        if (loading.value || loadingMore.value || endReached.value) return
        loadingMore.value = true
    }
    val seq = requestSeq.incrementAndGet()
    val result = CourseRepo.search(query, nextPage)
    if (seq != requestSeq.get()) return
    if (result.isSuccess) {
        val chunk = result.data?.list.orEmpty()
        items.value = if (reset) {
            chunk
        } else {
            // 追加下一页时去掉已有的课程
            val seen = HashSet<Int>()
            for (item in items.value) seen.add(item.id)
            items.value + chunk.filter { !seen.contains(it.id) }
        }
        total.value = result.data?.total ?: total.value
        page.value = nextPage
        endReached.value = chunk.isEmpty() || items.value.size >= total.value
    } else if (reset) {
        items.value = emptyList()
        total.value = 0
        endReached.value = true
    } else {
        endReached.value = true
    }
    loading.value = false
    loadingMore.value = false
}
