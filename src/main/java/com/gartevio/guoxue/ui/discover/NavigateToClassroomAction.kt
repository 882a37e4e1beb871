/*
 * Click action that pushes the ClassPublic destination onto the navigation stack, using the
 * captured classroom's id as classroomId.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.ClassroomCatalogItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

private class NavigateToClassroomAction(
    private val nav: NavActions,
    private val classroom: ClassroomCatalogItem,
) : Function0<Unit> {
    override fun invoke() {
        nav.push(NavDestination.ClassPublic(id = classroom.id))
    }
}
