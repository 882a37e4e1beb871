/*
 * Lazy-list item that draws a TeacherSection from a TeacherEntry and connects its normal tap and
 * its live tap to navigation handlers built from nav and the entry.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.gartevio.guoxue.dianji.ClickDispatch
import com.gartevio.guoxue.offline.OfflineUiLambda
import com.gartevio.guoxue.ui.nav.NavActions

class DiscoverEntryItem(
    private val entry: TeacherEntry,
    private val nav: NavActions,
) : @Composable (LazyItemScope.() -> Unit) {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // Both handlers are remembered with entry and nav as keys, so recomposition reuses the
        // same ClickDispatch and OfflineUiLambda objects until one of those keys changes.
        TeacherSection(
            teacher = entry.teacher,
            layout = entry.layout,
            onTap = remember(entry, nav) { ClickDispatch(nav, 6, entry) },
            onLiveTap = remember(nav, entry) { OfflineUiLambda(nav, 3, entry) },
        )
    }
}
