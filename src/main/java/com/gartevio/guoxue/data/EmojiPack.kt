package com.gartevio.guoxue.data

/**
 * 表情包分组。
 */
data class EmojiPack(
    val key: String = "",
    val name: String = "",
    val items: List<EmojiItem> = emptyList(),
) {
    fun id(): String = key
    fun name(): String = name
    fun items(): List<EmojiItem> = items
}
