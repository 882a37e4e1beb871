/*
 * Shows the teacher page's header card. Its onBack is nav.back remembered per nav, so the same
 * action is reused until nav changes.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.TeacherDetailData
import com.gartevio.guoxue.ui.nav.NavActions

class CourseMenuItem(
    private val t: TeacherDetailData,
    private val nav: NavActions,
) {
    @Composable
    operator fun invoke(p1: LazyItemScope) {
        TeacherHeaderCard(
            t,
            onBack = remember(nav) { { nav.back() } },
        )
    }
}
