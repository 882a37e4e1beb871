/*
 * Holds one chapter's id, title, segment count and has_explain value, all with defaults.
 */
package com.gartevio.guoxue.data

data class BaziClassicsChapter(
    val chapter_id: Int = 0,
    val title: String = "",
    val seg_count: Int = 0,
    val has_explain: Int = 0
) {
    val segCount: Int get() = seg_count
}
