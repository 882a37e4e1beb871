package com.gartevio.guoxue.dianji

import com.google.gson.annotations.SerializedName

/** 一部典籍：书目信息与当前账号的阅读进度。 */
data class BookData(
    val id: Int = 0,
    val title: String = "",
    val author: String = "",
    val dynasty: String = "",
    val cover: String = "",
    @SerializedName("cate_id") val cateId: Int = 0,
    val intro: String = "",
    val status: String = "",
    @SerializedName("volume_count") val volumeCount: Int = 0,
    @SerializedName("piece_count") val pieceCount: Int = 0,
    @SerializedName("original_pages") val originalPages: Int = 0,
    @SerializedName("has_original") val hasOriginal: Boolean = false,
    @SerializedName("finished_volumes") val finishedVolumes: Int = 0,
    val percent: Int = 0,
    @SerializedName("last_read") val lastRead: Long = 0,
) {
    val hasOriginalImage: Boolean get() = hasOriginal
}

typealias Book = BookData

/** 典籍分类。 */
data class Category(val id: Int? = null, val name: String = "", val count: Int = 0)
