package com.gartevio.guoxue.dianji

import com.google.gson.annotations.SerializedName

/**
 * 一卷：`{ id, no, title, label, piece_count, pieces[] }`。
 *  - [no]：序号 / [title]：卷标题 / [label]：显示用卷名
 *  - [pieces]：该卷下的篇列表
 */
data class DjVolume(
    val id: Int = 0,
    val no: Int = 0,
    val title: String = "",
    val label: String = "",
    @SerializedName("piece_count") val pieceCount: Int = 0,
    val pieces: List<DjPiece> = emptyList()
) {
    /** 卷显示名：优先 label；label 为空时由「N卷」与标题中非空者以 " · " 拼接 */
    val displayLabel: String
        get() = label.ifBlank { listOf("${no}卷", title).filter { it.isNotBlank() }.joinToString(" · ") }
}

typealias Volume = DjVolume
