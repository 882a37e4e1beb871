package com.gartevio.guoxue.data

/**
 * 概览推荐课程
 */
data class OvRecCourse(
  val course_set_id: Int = 0,
  val title: String = "",
  val cover: String = "",
  val student_num: Int = 0,
  val url: String = "",
) {
  val courseSetId: Int get() = course_set_id
  val studentNum: Int get() = student_num
  val learnerCount: Int get() = student_num
}
