package com.gartevio.guoxue.data

/**
 * 反馈建议
 */
data class FeedbackItem(
    val id: Int = 0,
    val type: String = "",
    val content: String = "",
    val images: List<String> = emptyList(),
    val device: String = "",
    val app_version: String = "",
    val status: String = "",
    val reply: String = "",
    val replied_time: Long = 0,
    val created_time: Long = 0
)
