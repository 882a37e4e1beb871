/*
 * Gson-mapped comments page. The defaults give an empty first page, and pageSize reads the JSON
 * key page_size.
 */
package com.gartevio.guoxue.shop

import com.google.gson.annotations.SerializedName

data class GoodCommentsData(
    val summary: GoodCommentsSummary = GoodCommentsSummary(0),
    val list: List<GoodComment> = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    @SerializedName("page_size") val pageSize: Int = 10,
)
