/*
 * One page of book results with total count, page number and page size; the JSON key page_size
 * maps to pageSize.
 */
package com.gartevio.guoxue.dianji

import com.google.gson.annotations.SerializedName

data class BookListData(
    val list: List<BookData> = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    @field:SerializedName("page_size") val pageSize: Int = 20,
) {
    override fun toString() = "DjListData(list=$list, total=$total, page=$page, pageSize=$pageSize)"
}
