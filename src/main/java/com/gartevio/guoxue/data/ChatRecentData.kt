package com.gartevio.guoxue.data

/** 最近聊天记录：群组 id 与消息列表。 */
data class ChatRecentData(
    val group_id: String = "",
    val list: List<ChatRecentMsg> = emptyList()
)
