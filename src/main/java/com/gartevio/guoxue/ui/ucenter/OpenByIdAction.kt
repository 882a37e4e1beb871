/*
 * Click action that pushes the course-detail destination for the stored history item, passing its
 * courseSetId as a string and false.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.data.HistoryItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

class OpenByIdAction(
    private val nav: NavActions,
    private val h: HistoryItem
) : () -> Unit {
    override fun invoke() {
        nav.push(NavDestination.CourseDetail(h.courseSetId.toString(), false))
    }
}
