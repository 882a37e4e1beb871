package com.gartevio.guoxue.data

/** 全局未读通知（摘要） */
data class NotifyCs(
    val conv_id: Long = -1,
    val unread: Int = 0,
    val agent_name: String = "",
    val last_content: String = "",
    val last_direction: String = "",
    val last_time: Long = 0,
    val has_session: Boolean = false
)
