package com.gartevio.guoxue.data

/**
 * 记录摘要 JSON 结构。
 */
data class DlrRecordSummary(
    private val v: Int? = 1,
    val ganzhi: Map<String, String>? = null,
    val yuejiang: String? = null,
    val zhanshi: String? = null,
    val date_text: String? = null,
    val mode_text: String? = null
)
