package com.gartevio.guoxue.dianji

import com.google.gson.annotations.SerializedName

/** 搜索结果 1 条。 */
data class DjSearchItem(
    @SerializedName("seg_id")     val segId: String = "",
    @SerializedName("volume_id")  val volumeId: Int = 0,
    @SerializedName("piece_id")   val pieceId: Int = 0,
    @SerializedName("volume_label") val volumeLabel: String = "",
    /** 兼容旧字段名 chapter_title。 */
    @SerializedName(value = "piece_title", alternate = ["chapter_title"])
    val pieceTitle: String = "",
    val snippet: String = "",
    @SerializedName("page_no")    val pageNo: Int = 0,
    @SerializedName("has_image")  val hasImage: Boolean = false,
    /** 该片段的批注数。 */
    @SerializedName("note_count") val noteCount: Int = 0,
    /** 命中位置，默认 text。 */
    @SerializedName("hit_in")     val hitIn: String = "text",
) {
    /** UI 显示用的"主标题"。优先 volume_label，没有再用 piece_title 兜底。 */
    val displayTitle: String get() = volumeLabel.ifEmpty { pieceTitle }
    val bookTitleFlag: String get() = hitIn
    /** 正文命中的出处:卷名与篇名。 */
    val sectionLabel: String get() = listOf(volumeLabel, pieceTitle).filter { it.isNotBlank() }.joinToString(" · ")
}

typealias SearchItem = DjSearchItem
