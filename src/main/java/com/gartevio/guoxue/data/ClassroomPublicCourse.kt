/*
 * Describes a public course by ids, title, cover and counts; every field defaults to zero or
 * empty.
 */
package com.gartevio.guoxue.data

data class ClassroomPublicCourse(
    val course_set_id: Int = 0,
    val title: String = "",
    val cover: String = "",
    val student_num: Int = 0,
    val plan_id: Int = 0,
    val browsable: Int = 0
) {
    val id: Int get() = course_set_id
    val studentNum: Int get() = student_num
}
