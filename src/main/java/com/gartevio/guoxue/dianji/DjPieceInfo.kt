/*
 * Gson model of a piece's position in a book: its ids, title, volume label and page numbers, with
 * defaults for absent fields.
 */
package com.gartevio.guoxue.dianji

import com.google.gson.annotations.SerializedName

data class DjPieceInfo(
    val id: Int = 0,
    @SerializedName("book_id") val bookId: Int = 0,
    @SerializedName("volume_id") val volumeId: Int = 0,
    val title: String = "",
    @SerializedName("volume_label") val volumeLabel: String = "",
    @SerializedName("page_no") val pageNo: Int = 0,
    @SerializedName("page_total") val pageTotal: Int = 0,
)
