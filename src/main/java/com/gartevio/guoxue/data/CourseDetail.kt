/*
 * Holds one course's detail record with every field defaulted, so an instance can be built from
 * partial data; teachers falls back to an empty list and stats to null when absent.
 */
package com.gartevio.guoxue.data

data class CourseDetail(
    val id: Int = 0,
    val title: String = "",
    val subtitle: String = "",
    val cover: String = "",
    val tags: String = "",
    val cate_id: Int = 0,
    val student_num: Int = 0,
    val rating: Double = 0.0,
    val rating_num: Int = 0,
    val plan_id: Int = 0,
    val price: Double = 0.0,
    val origin_price: Double = 0.0,
    val is_free: Int = 0,
    val summary: String = "",
    val goals: String = "",
    val audiences: String = "",
    val teachers: List<TeacherInfo> = emptyList(),
    val stats: CourseStats? = null,
) {
    val planId: Int get() = plan_id
    val isFree: Int get() = is_free
}
