/*
 * One chat message: text plus an optional image sized by width and height, an emoji or a gift;
 * isMine defaults to true.
 */
package com.gartevio.guoxue.data

data class ChatMessage2(
    val id: String, val nick: String, val text: String,
    val isMine: Boolean = true,
    val imageUrl: String = "", val width: Int = 0, val height: Int = 0,
    val emoji: String = "",
    val gift: ChatGift? = null,
)

/** The name the live room's send path uses for the same message. */
typealias ChatMessage = ChatMessage2
