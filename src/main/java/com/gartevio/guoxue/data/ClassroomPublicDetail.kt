package com.gartevio.guoxue.data

/**
 * Holds a public classroom's details and its course list. Every field has a default, so missing
 * data gives 0, empty strings or no courses. Prices are kept as strings and is_closed as an Int.
 */
data class ClassroomPublicDetail(
    val id: Int = 0,
    val title: String = "",
    val about: String = "",
    val about_text: String = "",
    val cover: String = "",
    val cate_id: Int = 0,
    val cate_name: String = "",
    val price: String = "",
    val origin_price: String = "",
    val city: String = "",
    val start_date: String = "",
    val consult_entry: String = "",
    val course_num: Int = 0,
    val student_num: Int = 0,
    val is_closed: Int = 0,
    val courses: List<ClassroomPublicCourse> = emptyList(),
)
