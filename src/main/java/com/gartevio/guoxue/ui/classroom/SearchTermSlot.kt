/*
 * Draws one course summary per lazy-list index; a tap opens that course's detail page.
 */
package com.gartevio.guoxue.ui.classroom

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.CourseSummary
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

class SearchTermSlot(
    private val nav: NavActions,
    private val items: List<CourseSummary>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, idx: Int) {
        val t = items[idx]
        // The destination takes the id as text, so it is converted with toString and paired with
        // false.
        CourseItem(t) { nav.push(NavDestination.CourseDetail(t.id.toString(), false)) }
    }
}
