package com.gartevio.guoxue.dianji

import com.google.gson.annotations.SerializedName

// 学习进度条目,字段按下划线名序列化
data class DjProgress(
    @SerializedName("book_id") val bookId: Int = 0,
    @SerializedName("volume_id") val volumeId: Int = 0,
    @SerializedName(value = "piece_id", alternate = ["chapter_id"]) val pieceId: Int = 0,
    @SerializedName("seg_id") val segId: String = "",
    @SerializedName(value = "seg_offset", alternate = ["char_start"]) val segOffset: Int = 0,
    val percent: Int = 0,
    @SerializedName("page_no") val pageNo: Int = 0,
    @SerializedName("page_total") val pageTotal: Int = 0,
    @SerializedName("volume_label") val volumeLabel: String = "",
    @SerializedName("piece_title") val pieceTitle: String = "",
    @SerializedName("book_title") val bookTitle: String = "",
    @SerializedName(value = "updated_at", alternate = ["update_time"]) val updatedAt: Long = 0,
) {
    val book_id: Int get() = bookId
    val title: String get() = bookTitle
    val readAt: Long get() = updatedAt
}
