/*
 * Click action that pushes the Learn destination built from the stored history item's taskId and
 * planId.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

class NavigateToNoticeAction(
    private val nav: NavActions,
    private val h: com.gartevio.guoxue.data.HistoryItem
) : () -> Unit {
    override fun invoke() {
        nav.push(NavDestination.Learn(taskId = h.taskId, planId = h.planId))
    }
}
