package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

/**
 * Holds a public classroom's details and its course list. Every field has a default, so missing
 * data gives 0, empty strings or no courses. Prices are kept as strings and is_closed as an Int.
 */
data class ClassroomDetail(
    val id: Int = 0,
    val title: String = "",
    val about: String = "",
    @SerializedName("about_text") val intro: String = "",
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
    @SerializedName("is_closed") val isClosed: Int = 0,
    val courses: List<ClassroomPublicCourse> = emptyList(),
) {
    val address: String get() = city
    val courseCount: Int get() = course_num
    val memberCount: Int get() = student_num
    val finished: Int get() = isClosed
}
