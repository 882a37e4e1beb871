/*
 * Search result totals and groups, each defaulting to zero or empty.
 */
package com.gartevio.guoxue.dianji

import y3.b_2

data class DjSearchData(
    val total: Int = 0,
    @b_2("book_count") val bookCount: Int = 0,
    val groups: List<SearchGroup> = emptyList(),
)
