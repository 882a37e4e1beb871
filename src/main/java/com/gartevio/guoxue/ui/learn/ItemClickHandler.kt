/*
 * Handles a catalog item tap. Exam-type tasks always navigate, and other tasks are selected only
 * when they are open and not already selected.
 */
package com.gartevio.guoxue.ui.learn

import com.gartevio.guoxue.data.CatalogTask
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

private class ItemClickHandler(
    private val nav: NavActions,
    private val selectedId: Int,
    private val onSelect: (Int) -> Unit,
) : (CatalogTask) -> Unit {
    override fun invoke(task: CatalogTask) {
        // These three types navigate even when the task is locked.
        if (task.type == "testpaper" || task.type == "homework" || task.type == "exercise") {
            nav.push(NavDestination.Exam(task.id, task.type))
        } else if (task.myStatus != "locked" && task.state != "seqlock" && task.id != selectedId) {
            onSelect(task.id)
        }
    }
}
