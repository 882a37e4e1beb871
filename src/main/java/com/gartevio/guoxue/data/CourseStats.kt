package com.gartevio.guoxue.data

/**
 * 课程评分统计: 学员数、评分与评分人数.
 */
data class CourseStats(
    private val student_num: Int = 0,
    private val rating: Double = 0.0,
    private val rating_num: Int = 0,
)
