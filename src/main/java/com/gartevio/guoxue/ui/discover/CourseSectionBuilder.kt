/*
 * Builds the course section of a lazy list: one row per course, with keys and content types taken
 * from the same list, then one footer item.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyListScope
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.data.ItemMapper

private class CourseSectionBuilder(
    private val courses: List<CourseListItem>,
    private val selectedItem: CourseListItem,
    private val onSelect: (Any) -> Unit,
    private val loadingMore: Boolean,
    private val endReached: Boolean,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        val keyMapper = ItemMapper(5)
        val contentTypeDefault = CourseContentTypeDefault
        val list = courses
        val size = list.size
        val keyFn = CourseItemKey(keyMapper, list)
        val contentTypeFn = CourseItemContentType(contentTypeDefault, list)
        val itemContent = CourseItemContent(list, selectedItem, onSelect)
        scope.items(size, keyFn, contentTypeFn, itemContent)
        val footer = CourseListFooter(loadingMore, endReached, list)
        // The footer is added after the course rows so it always comes last, even when the list is
        // empty. It receives the list along with the two flags.
        scope.item(content = footer)
    }
}
