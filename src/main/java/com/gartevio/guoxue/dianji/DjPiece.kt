/*
 * Holds one piece's id, title, sort order, page and note count; every field has a default.
 */
package com.gartevio.guoxue.dianji

data class DjPiece(
    val id: Int = 0,
    val title: String = "",
    val sort: Int = 0,
    @field:com.google.gson.annotations.SerializedName("page_no") val pageNo: Int = 0,
    @field:com.google.gson.annotations.SerializedName("note_count") val noteCount: Int = 0
) {
    val annotationCount: Int get() = noteCount
}
