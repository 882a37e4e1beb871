/*
 * Binds one course to an open-course callback so a card tap hands that course back.
 */
package com.gartevio.guoxue.ui.study

import com.gartevio.guoxue.data.MyCourseItem

class CourseOpenAction(private val onOpenCourse: (MyCourseItem) -> Unit, private val course: MyCourseItem) :
    () -> Unit {
    override fun invoke() {
        onOpenCourse(course)
    }
}
