package com.gartevio.guoxue.data

import com.google.gson.JsonElement

/**
 * 回放-聊天消息项。
 */
data class ReplayChatMsg(
    val id: Int = 0,
    val nick: String = "",
    val text: String = "",
    val image: String = "",
    val w: Int = 0,
    val h: Int = 0,
    val offset_sec: Int = 0,
    val sender: String = "",
    val emoji: String = "",
    val gift: JsonElement? = null,
) {
    val offsetSec: Int get() = offset_sec
}
