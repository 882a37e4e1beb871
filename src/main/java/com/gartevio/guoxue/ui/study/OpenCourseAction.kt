/*
 * This click callback for a live schedule row pushes a Learn destination built from the row's
 * taskId and planId onto the navigation stack.
 */
package com.gartevio.guoxue.ui.study

import com.gartevio.guoxue.data.LiveScheduleItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

internal class OpenCourseAction(
    private val nav: NavActions,
    private val lv: LiveScheduleItem
) : () -> Unit {
    override fun invoke() {
        nav.push(NavDestination.Learn(lv.taskId, lv.planId))
    }
}
