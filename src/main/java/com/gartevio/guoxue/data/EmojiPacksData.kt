/*
 * Wraps a list of emoji packs, empty by default.
 */
package com.gartevio.guoxue.data

data class EmojiPacksData(
    val packs: List<EmojiPack> = emptyList()
)
