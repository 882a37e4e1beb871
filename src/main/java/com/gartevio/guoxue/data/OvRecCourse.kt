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
)
