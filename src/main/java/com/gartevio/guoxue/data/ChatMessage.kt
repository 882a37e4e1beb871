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
) {
    fun gift(): ChatGift? = gift
    fun text(): String = text
    fun senderName(): String = nick
    fun emojiId(): String = emoji
    val image: String get() = imageUrl
    val imageWidth: Int get() = width
    val imageHeight: Int get() = height
}

/** The name the live room's send path uses for the same message. */
typealias ChatMessage = ChatMessage2
