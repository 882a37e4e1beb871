/*
 * A chapter mark in a live replay: where it starts (seconds into the replay) and its title.
 */
package com.gartevio.guoxue.data

data class ChapterItem(
    val time: Long = 0,
    val title: String = "",
)
