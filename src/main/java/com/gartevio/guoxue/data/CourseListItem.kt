/*
 * Describes one course entry with pricing, rating and ownership fields.
 */
package com.gartevio.guoxue.data

/**
 * Every property has a default, so an instance builds with no arguments and missing values stay
 * zero or empty.
 */
data class CourseListItem(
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
    val is_owned: Int = 0,
    val play_count: Int = 0,
    val author: String = "",
    val category: String = "",
    val course_type: String = "",
) {
    val courseType: String get() = course_type
    val isFree: Int get() = is_free
    val studentCount: Int get() = student_num
    val originalPrice: Double get() = origin_price
}
