package com.gartevio.guoxue.dianji

import com.google.gson.annotations.SerializedName

/** 一段：段 id + 原文 + 页码 + 注解。 */
data class DjSeg(
    @SerializedName("seg_id")  val segId: String = "",
    val text: String = "",
    @SerializedName("page_no") val pageNo: Int = 0,
    val explain: String = "",
)

/** The segment under the name the reader's gesture and mark paths use. */
typealias Segment = DjSeg
