package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

/** 报名中的班级条目 */
data class EnrollingClassroom(
    val id: Int = 0,
    val title: String = "",
    val about: String = "",
    val cover: String = "",
    val cate_id: Int = 0,
    val city: String = "",
    @SerializedName("start_date") val startDate: String = "",
    val seats_total: Int = 0,
    val seats_left: Int = 0,
    val price: String = "",
    val origin_price: String = "",
    val consult_entry: String = "",
    val course_num: Int = 0,
    /** 排序权重，越大越靠前 */
    val priority: Int = 0,
    val tag: String = "",
)
