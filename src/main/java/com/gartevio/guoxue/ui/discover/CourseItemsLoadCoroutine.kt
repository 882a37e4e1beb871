/*
 * Forwards a sort key and the course list's shared state holders to
 * loadCourseList, so a coroutine launcher can run the load as a plain suspend
 * function.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.CourseListItem

suspend fun courseItemsLoadCoroutine(
    sort: String,
    loadingMoreDelegate: MutableState<Boolean>,
    endReachedDelegate: MutableState<Boolean>,
    initialLoadingDelegate: MutableState<Boolean>,
    pageDelegate: MutableState<Int>,
    selectedCateIdDelegate: MutableState<Int>,
    itemsDelegate: MutableState<List<CourseListItem>>,
    totalDelegate: MutableState<Int>,
) {
    // All the work, including which paging and loading flags change, happens in loadCourseList;
    // this wrapper adds no checks.
    loadCourseList(
        sort,
        loadingMoreDelegate,
        endReachedDelegate,
        initialLoadingDelegate,
        pageDelegate,
        selectedCateIdDelegate,
        itemsDelegate,
        totalDelegate,
    )
}
