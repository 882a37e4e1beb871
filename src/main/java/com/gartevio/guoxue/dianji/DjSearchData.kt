/*
 * Search result totals and groups, each defaulting to zero or empty.
 */
package com.gartevio.guoxue.dianji

import com.google.gson.annotations.SerializedName

data class DjSearchData(
    val total: Int = 0,
    @SerializedName("book_count") val bookCount: Int = 0,
    val groups: List<DjSearchGroup> = emptyList(),
)
