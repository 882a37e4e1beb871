package com.gartevio.guoxue.data

/** 会话摘要：未读数、坐席名、最后一条消息及是否已有会话。 */
data class CsSummaryData(
    val conv_id: Long = 0L,
    val unread: Int = 0,
    val agent_name: String = "",
    val last_content: String = "",
    val last_direction: String = "",
    val last_time: Long = 0L,
    val has_session: Boolean = false,
) {
    val agentName: String get() = agent_name
    val lastText: String get() = last_content
    val lastDir: String get() = last_direction
    val hasLast: Boolean get() = has_session
    val hasSession: Boolean get() = has_session
    val lastContent: String get() = last_content
    val lastDirection: String get() = last_direction
}
