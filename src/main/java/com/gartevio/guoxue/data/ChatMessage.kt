/*
 * One chat message: text plus an optional image sized by w and h, an emoji or a gift; mine
 * defaults to true.
 */
package com.gartevio.guoxue.data

data class ChatMessage(
    val id: String, val nick: String, val text: String,
    val mine: Boolean = true,
    val image: String = "", val w: Int = 0, val h: Int = 0,
    val emoji: String = "",
    val gift: ChatGift? = null,
)
