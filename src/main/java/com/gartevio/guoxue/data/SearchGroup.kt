package com.gartevio.guoxue.data

/**
 * 搜索结果分组
 *
 * [list] - 数据列表
 * [total] - 总数
 */
data class SearchGroup<T>(
    val list: List<T> = emptyList(),
    val total: Int = 0,
)
