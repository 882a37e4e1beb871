/*
 * Bundles a book with its volumes, an optional reading progress and a favourite flag; toString
 * uses the DjDetailData label.
 */
package com.gartevio.guoxue.dianji

import com.google.gson.annotations.SerializedName

data class BookDetailData(
    val book: BookData = BookData(),
    val volumes: List<DjVolume> = emptyList(),
    val progress: DjProgress? = null,
    @field:SerializedName("is_fav") val isFav: Boolean = false,
) {
    override fun toString() =
        "DjDetailData(book=$book, volumes=$volumes, progress=$progress, isFav=$isFav)"
}
