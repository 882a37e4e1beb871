/*
 * Wraps refreshCourseList as a suspend run() that can be launched as one unit. The caller owns
 * every loading flag, page, category, list, total and error state, and this class passes them
 * through unchanged.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.CourseListItem

private class CourseListLoader2(
    private val sort: String,
    private val initialLoading: MutableState<Boolean>,
    private val endReached: MutableState<Boolean>,
    private val page: MutableState<Int>,
    private val selectedCateId: MutableState<Int>,
    private val items: MutableState<List<CourseListItem>>,
    private val total: MutableState<Int>,
    private val onlineError: MutableState<String?>,
) {
    suspend fun run() {
        refreshCourseList(sort, initialLoading, endReached, page, selectedCateId, items, total, onlineError)
    }
}
