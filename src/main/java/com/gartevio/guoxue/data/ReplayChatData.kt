package com.gartevio.guoxue.data

/** 回放聊天消息数据 */
data class ReplayChatData(
    val messages: List<ReplayChatMsg> = emptyList(),
    val approx: Boolean = false,
    val total: Int = 0
)
