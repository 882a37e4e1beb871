/*
 * Lazy-list item that shows one CourseCardItem course as a CourseCard and navigates when it is
 * tapped.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.ui.common.CourseCard
import com.gartevio.guoxue.ui.nav.NavActions

class CourseCardItem(
    private val first: CourseListItem,
    private val nav: NavActions,
) {
    @Composable
    operator fun invoke(p1: LazyItemScope) {
        // The second argument is passed by position as null. onTap is a NavigateToPageAction
        // remembered on nav and the course, so it is rebuilt only when one of them changes.
        CourseCard(
            course = first,
            null,
            onTap = remember(nav, first) { NavigateToPageAction(nav, first, 0) },
        )
    }
}
