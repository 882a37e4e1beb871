/*
 * Holds a piece record whose snake_case fields stay private, so only title, bookTitle and
 * volumeLabel can be read outside it.
 */
package com.gartevio.guoxue.data

data class ClassicsPiece(
    private val id: Int = 0,
    private val book_id: Int = 0,
    val title: String = "",
    private val book_title: String = "",
    private val volume_label: String = "",
    private val seg_count: Int = 0,
) {
    val bookTitle: String
        get() = book_title

    val volumeLabel: String
        get() = volume_label
}
