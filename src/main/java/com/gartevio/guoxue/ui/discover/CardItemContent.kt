/*
 * Renders one course entry of a lazy list. It looks up the CourseListItem at the given position
 * and passes it to CourseInfoRow, together with an OpenCourseAction built from that item and
 * the NavActions.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.ui.common.CourseInfoRow
import com.gartevio.guoxue.ui.nav.NavActions

class CardItemContent(
    private val nav: NavActions,
    private val items: List<CourseListItem>
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope,
        index: Int
    ) {
        val page = items[index]
        CourseInfoRow(
            page,
            OpenCourseAction(page, nav)
        )
    }
}
