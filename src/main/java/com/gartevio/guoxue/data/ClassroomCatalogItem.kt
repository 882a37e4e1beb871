/*
 * Holds one classroom catalog entry; every field has a zero or empty default, so an instance can
 * be built with no arguments.
 */
package com.gartevio.guoxue.data

data class ClassroomCatalogItem(
    val id: Int = 0,
    val title: String = "",
    private val about: String = "",
    val cover: String = "",
    private val cate_id: Int = 0,
    val cate_name: String = "",
    val price: String = "",
    private val origin_price: String = "",
    val course_num: Int = 0,
    val student_num: Int = 0,
    val is_closed: Int = 0,
    val price_mode: String = "",
    val price_display: String = ""
) {
    val cateName: String get() = cate_name
    val courseNum: Int get() = course_num
    val studentNum: Int get() = student_num
    val classStatus: Int get() = is_closed
    val priceMode: String get() = price_mode
    val priceDisplay: String get() = price_display
}
