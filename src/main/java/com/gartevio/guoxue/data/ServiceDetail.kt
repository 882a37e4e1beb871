package com.gartevio.guoxue.data

/**
 * 服务详情。
 */
data class ServiceDetail(
    val id: Int = 0,
    val title: String = "",
    val cate_id: Int = 0,
    val cate_name: String = "",
    val summary: String = "",
    val thumbnail: String = "",
    val time: Long = 0L,
    val date: String = "",
    val click: Int = 0,
    val content: String = "",
)
