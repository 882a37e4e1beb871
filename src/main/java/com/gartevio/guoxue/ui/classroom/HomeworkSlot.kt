/*
 * Draws one homework entry per lazy-list index; a tap opens the Exam destination for its taskId.
 */
package com.gartevio.guoxue.ui.classroom

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.ClassHomework
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

class HomeworkSlot(
    private val nav: NavActions,
    private val items: List<ClassHomework>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, idx: Int) {
        // An index outside items throws here, before anything is drawn.
        val it = items[idx]
        HomeworkItem(it) { nav.push(NavDestination.Exam(it.taskId, "homework")) }
    }
}
