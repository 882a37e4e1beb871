/*
 * Opens the course detail screen, passing the numeric course id as a string, with the catalogue
 * closed.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.MingshiCourse
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

class OpenLessonAction(
    private val nav: NavActions,
    private val course: MingshiCourse,
) : () -> Unit {
    override fun invoke() = nav.push(NavDestination.CourseDetail(course.id.toString(), false))
}
