/*
 * Click handler that pushes the course detail screen with the course id as a string and a false
 * flag.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.ui.nav.NavDestination

internal class OpenCourseAction(private val course: com.gartevio.guoxue.data.CourseListItem, private val nav: com.gartevio.guoxue.ui.nav.NavActions) : Function0<Unit> { override fun invoke() = nav.push(NavDestination.CourseDetail(course.id.toString(), false)) }
