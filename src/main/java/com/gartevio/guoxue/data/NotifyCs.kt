package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

/** 全局未读通知（摘要） */
data class NotifyCs(
    val conv_id: Long = -1,
    val unread: Int = 0,
    @SerializedName("agent_name") val agentName: String = "",
    @SerializedName("last_content") val lastContent: String = "",
    val last_direction: String = "",
    val last_time: Long = 0,
    val has_session: Boolean = false
)
