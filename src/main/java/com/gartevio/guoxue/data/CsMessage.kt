package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

/**
 * 一条对话消息。
 *
 * `direction`: `u2c` 为用户发出, `sys` 为系统消息;`msg_type` 默认为 `text`, `system` 表示系统消息。
 */
data class CsMessage(
    val id: Long = 0,
    /** 消息方向: u2c (用户发), sys (系统消息) */
    val direction: String = "",
    @SerializedName("sender_name") val senderName: String = "",
    val content: String = "",
    @SerializedName("msg_type") val msgType: String = "text",
    @SerializedName("created_time") val createdTime: Long = 0
) {
    /** 是否是用户自己发出的消息 */
    val isFromUser: Boolean get() = direction == "u2c"

    /** 是否是系统消息 */
    val isSystemMessage: Boolean get() = direction == "sys" || msgType == "system"
}
