package com.gartevio.guoxue.data

/** 直播关联课程 */
data class LiveRelatedCourse(
    val course_set_id: Int = 0,
    val title: String = "",
    val cover: String = "",
    val student_num: Int = 0,
)
