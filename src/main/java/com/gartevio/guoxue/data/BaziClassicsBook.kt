/*
 * Holds one book's metadata and chapters; absent fields default to zero, empty text or an empty
 * list.
 */
package com.gartevio.guoxue.data

data class BaziClassicsBook(
    val book_id: Int = 0,
    val title: String = "",
    val author: String = "",
    val dynasty: String = "",
    val cover: String = "",
    val hit_count: Int = 0,
    val chapters: List<BaziClassicsChapter> = emptyList()
) {
    val hitCount: Int get() = hit_count
    val bookId: Int get() = book_id
}
