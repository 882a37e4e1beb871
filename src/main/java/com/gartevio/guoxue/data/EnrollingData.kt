package com.gartevio.guoxue.data

/**
 * [total] - 总数
 * [list] - 数据列表
 */
data class EnrollingData(
    val total: Int = 0,
    val list: List<EnrollingClassroom> = emptyList(),
)
