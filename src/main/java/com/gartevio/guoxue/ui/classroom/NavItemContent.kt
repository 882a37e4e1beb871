/*
 * Renders one live-schedule row by index; a tap pushes the Learn destination built from that row's
 * taskId.
 */
package com.gartevio.guoxue.ui.classroom

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.ClassScheduleLive
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

class NavItemContent(private val nav: NavActions, private val items: List<ClassScheduleLive>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, idx: Int) {
        // An index outside items makes this lookup throw.
        val it = items[idx]
        LiveItem(it) { nav.push(NavDestination.Learn(it.taskId, 0)) }
    }
}
