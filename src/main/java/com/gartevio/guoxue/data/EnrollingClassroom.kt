package com.gartevio.guoxue.data

/** 报名中的班级条目 */
data class EnrollingClassroom(
    val id: Int = 0,
    val title: String = "",
    val about: String = "",
    val cover: String = "",
    val cate_id: Int = 0,
    val city: String = "",
    val start_date: String = "",
    val seats_total: Int = 0,
    val seats_left: Int = 0,
    val price: String = "",
    val origin_price: String = "",
    val consult_entry: String = "",
    val course_num: Int = 0,
)
