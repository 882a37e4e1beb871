/*
 * The catalog's loaders over Compose state the caller owns: the offline class catalog's first and
 * next page, the online course list's first and next page, and the split layout's default
 * selection. The loader classes of this package (CatalogLoadEffect, CatalogLoadMoreLoader,
 * CourseListLoader, LoadMoreCollector, ...) call them with the states they were built with.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.ClassRepo
import com.gartevio.guoxue.data.ClassroomCatalogItem
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.data.CourseRepo
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.NavDestination

// ── 线下课程：加载第一页 ──
internal suspend fun loadFirstPage(
    catalogLoading: MutableState<Boolean>,
    catalog: MutableState<List<ClassroomCatalogItem>>,
    catalogTotal: MutableState<Int>,
    catalogPage: MutableState<Int>,
    catalogLoaded: MutableState<Boolean>,
    catalogError: MutableState<String?>,
) {
    // Returns at once while a first-page load is running. The same flag also makes loadNextPage
    // skip.
    if (catalogLoading.value) return
    catalogLoading.value = true
    try {
        val r = ClassRepo.fetchClassroomCatalog(1, 0)
        // On success the list is replaced and paging resets to page 1. On failure the existing
        // list and catalogLoaded are kept, and only the error is set.
        if (r.isSuccess && r.data != null) {
            catalog.value = r.data!!.list
            catalogTotal.value = r.data!!.total
            catalogPage.value = 1
            catalogLoaded.value = true
            catalogError.value = null
        } else {
            val msg = r.msg
            catalogError.value = if (msg.isBlank()) "加载失败，请重试" else msg
        }
    } finally {
        // Inside finally, so the flag is cleared even when the fetch throws or the coroutine is
        // cancelled.
        catalogLoading.value = false
    }
}

// ── 线下课程：加载更多 ──
internal suspend fun loadNextPage(
    catalogLoadingMore: MutableState<Boolean>,
    catalogLoading: MutableState<Boolean>,
    catalog: MutableState<List<ClassroomCatalogItem>>,
    catalogTotal: MutableState<Int>,
    catalogPage: MutableState<Int>,
) {
    // Skips when any load is running or the list already holds the total. Example: 20 items with
    // total 20 means no fetch.
    if (catalogLoadingMore.value || catalogLoading.value || catalog.value.size >= catalogTotal.value) return
    catalogLoadingMore.value = true
    val next = catalogPage.value + 1
    val r = ClassRepo.fetchClassroomCatalog(next, 0)
    if (r.isSuccess && r.data != null) {
        // Items whose id is already listed are dropped, so an overlap between pages does not
        // duplicate rows.
        val seen = catalog.value.mapTo(HashSet()) { it.id }
        catalog.value = catalog.value + r.data!!.list.filter { it.id !in seen }
        // The page advances only on success, so a failed page is requested again on the next call.
        catalogPage.value = next
    }
    catalogLoadingMore.value = false
}

// ── 线上课程：重新加载第一页 ──
internal suspend fun refreshCourseList(
    sort: String,
    initialLoading: MutableState<Boolean>,
    endReached: MutableState<Boolean>,
    page: MutableState<Int>,
    selectedCateId: MutableState<Int>,
    items: MutableState<List<CourseListItem>>,
    total: MutableState<Int>,
    onlineError: MutableState<String?>,
) {
    // No in-flight guard here. The flags and the page are reset before the fetch, which blocks
    // loadCourseList until it ends.
    initialLoading.value = true
    endReached.value = false
    page.value = 1
    val r = CourseRepo.listCourses(
        categoryId = selectedCateId.value.takeIf { it != 0 },
        sort = sort,
        page = 1,
        isFree = false
    )
    if (r.isSuccess) {
        val list = r.data?.list ?: emptyList()
        items.value = list
        total.value = r.data?.total ?: 0
        // Paging ends when the first page is empty or already reaches the total. Example: 8 items
        // with total 8.
        endReached.value = list.isEmpty() || items.value.size >= total.value
        onlineError.value = null
    } else {
        // A failure empties the list and marks the end, so no more pages are requested until the
        // next refresh.
        items.value = emptyList()
        total.value = 0
        endReached.value = true
        val msg = r.msg
        onlineError.value = if (msg.isBlank()) "加载失败，请重试" else msg
    }
    initialLoading.value = false
}

// ── 线上课程：加载更多 ──
internal suspend fun loadCourseList(
    sort: String,
    loadingMore: MutableState<Boolean>,
    endReached: MutableState<Boolean>,
    initialLoading: MutableState<Boolean>,
    page: MutableState<Int>,
    selectedCateId: MutableState<Int>,
    items: MutableState<List<CourseListItem>>,
    total: MutableState<Int>,
) {
    if (loadingMore.value || endReached.value || initialLoading.value) return
    loadingMore.value = true
    val nextPage = page.value + 1
    // Remembers the list instance and the category, to detect a refresh that ran while this page
    // was in flight.
    val before = items.value
    val cateId = selectedCateId.value
    val r = CourseRepo.listCourses(
        categoryId = selectedCateId.value.takeIf { it != 0 },
        sort = sort,
        page = nextPage,
        isFree = false
    )
    // A refresh always assigns a new list, so the identity check catches it. The stale page is
    // dropped, the page number is left as is, and loadingMore is still cleared below.
    if (items.value !== before || selectedCateId.value != cateId) {
        // 列表已被重新加载，丢弃本页结果
    } else if (r.isSuccess) {
        val list = r.data?.list ?: emptyList()
        val seen = items.value.mapTo(HashSet()) { it.id }
        items.value = items.value + list.filter { it.id !in seen }
        page.value = nextPage
        // Keeps the previous total when the response carries no body.
        total.value = r.data?.total ?: total.value
        if (list.isEmpty() || items.value.size >= total.value) endReached.value = true
    } else {
        // A failed page marks the end, so paging stops until refreshCourseList runs again.
        endReached.value = true
    }
    loadingMore.value = false
}

// 分栏时若尚未选中，默认选中当前列表的第一项
internal fun updateSplitSelection(
    layoutMode: LayoutMode,
    selectedRoute: MutableState<NavDestination?>,
    mode: MutableState<CourseFilter>,
    catalog: MutableState<List<ClassroomCatalogItem>>,
    items: MutableState<List<CourseListItem>>,
    scope: Boolean,
) {
    // scope: whether the calling coroutine is still active.
    if (scope && layoutMode == LayoutMode.SPLIT && selectedRoute.value == null) {
        // Offline mode picks the first class as ClassPublic; otherwise the first course opens as
        // CourseDetail with its id as text. An empty list leaves the selection null.
        selectedRoute.value = if (mode.value == CourseFilter.Offline) {
            catalog.value.firstOrNull()?.let { NavDestination.ClassPublic(it.id) }
        } else {
            items.value.firstOrNull()?.let { NavDestination.CourseDetail(it.id.toString(), false) }
        }
    }
}
