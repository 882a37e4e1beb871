package com.gartevio.guoxue.data

/** 会话消息。 */
data class Chat(
    val msg: ChatMessage2,
)
