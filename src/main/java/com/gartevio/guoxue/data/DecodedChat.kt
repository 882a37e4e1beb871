/*
 * Holds a chat entry's nick, text, image and two Ints, w and h. All five are required.
 */
package com.gartevio.guoxue.data

data class DecodedChat(
    val nick: String, val text: String, val image: String, val w: Int, val h: Int
)
