package com.gartevio.guoxue.data

/**
 * 单篇文章条目。所有字段带默认值。
 */
data class ArticleItem(
    val id: Int = 0,
    val title: String = "",
    val cate_id: Int = 0,
    val cate_name: String = "",
    val summary: String = "",
    val thumbnail: String = "",
    val time: Long = 0,
    val date: String = "",
    val click: Int = 0,
)
