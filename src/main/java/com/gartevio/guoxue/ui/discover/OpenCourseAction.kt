/*
 * Click handler that pushes the course detail destination for the given course onto nav.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

class OpenCourseAction(
    private val course: CourseListItem,
    private val nav: NavActions,
) : () -> Unit {
    override fun invoke() {
        // The course id is turned into a string for the destination, and openCatalog is always
        // false on this path.
        nav.push(
            NavDestination.CourseDetail(
                course.id.toString(),
                false
            )
        )
    }
}
