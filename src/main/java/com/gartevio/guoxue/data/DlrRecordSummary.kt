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
) {
    // The list card reads the summary as pillars, an extra part (the 月将 after them), time text and label.
    val pillars: Map<String, String>? get() = ganzhi
    val prefix: String? get() = null
    val suffix: String? get() = yuejiang
    val timeText: String? get() = date_text
    val label: String? get() = mode_text
}
