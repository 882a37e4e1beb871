/*
 * Tap action that pushes the Learn destination for one live-schedule item, built from its task and
 * plan ids.
 */
package com.gartevio.guoxue.ui.study

import com.gartevio.guoxue.data.LiveScheduleItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

class NavigateToLessonAction(private val nav: NavActions, private val lv: LiveScheduleItem) : () -> Unit {
    override fun invoke() {
        nav.push(NavDestination.Learn(lv.taskId, lv.planId))
    }
}
