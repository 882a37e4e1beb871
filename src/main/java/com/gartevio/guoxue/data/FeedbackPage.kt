package com.gartevio.guoxue.data

/**
 * 反馈分页结果
 */
data class FeedbackPage(
    val list: List<FeedbackItem> = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    val page_size: Int = 20
)
