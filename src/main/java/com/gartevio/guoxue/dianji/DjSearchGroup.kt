/*
 * Holds one book's group of search hits, mapped from JSON by Gson.
 */
package com.gartevio.guoxue.dianji

import com.google.gson.annotations.SerializedName

data class DjSearchGroup(
    @SerializedName("book_id")
    val bookId: Int = 0,
    @SerializedName("book_title")
    val bookTitle: String = "",
    @SerializedName("hit_count")
    private val hitCountRaw: Int = 0,
    @SerializedName("hit_range")
    val hitRange: String = "",
    @SerializedName(value = "items", alternate = ["hits"])
    val items: List<DjSearchItem> = emptyList()
) {
    /**
     * A hit_count of zero or less, or a missing one, falls back to items.size. For example, no
     * hit_count and three hits gives 3.
     */
    val hitCount: Int get() = hitCountRaw.takeIf { it > 0 } ?: items.size
}

typealias SearchGroup = DjSearchGroup
