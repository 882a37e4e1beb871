package com.gartevio.guoxue.data

/**
 * 课程套餐。
 */
data class MyCourseSet(
  val id: Int = 0,
  val title: String = "",
  val cover: String = "",
  val teacher_ids: String = "",
)
