/*
 * Renders one row of a lazy list of MingshiCourse items as a ReplayCard that opens its lesson
 * through NavActions.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.MingshiCourse
import com.gartevio.guoxue.ui.nav.NavActions

class NavItemRenderer(
    private val items: List<MingshiCourse>,
    private val nav: NavActions,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Keyed on nav and item, so a new OpenLessonAction is built only when either changes.
        val gotoLesson = remember(nav, item) { OpenLessonAction(nav, item) }
        ReplayCard(item, index, gotoLesson)
    }

}
