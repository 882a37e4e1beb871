/*
 * Lazy-list item for the course tab at the given index, drawn bordered when it matches the
 * selected destination.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.CourseTab
import com.gartevio.guoxue.ui.nav.NavDestination

private class TabItemContent(
    private val items: List<CourseTab>,
    private val selected: NavDestination,
    private val onSelect: (NavDestination) -> Unit
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope,
        it: Int,
    ) {
        val t = items[it]
        val tabDest = NavDestination.CourseDetail(t.id.toString(), false)
        // A tab counts as selected only when the selected destination equals a newly built
        // CourseDetail with the tab's id string and false.
        val sel = selected == tabDest
        BorderedContainer(sel) {
            ModeTabContent(t, onSelect, tabDest)
        }
    }
}
