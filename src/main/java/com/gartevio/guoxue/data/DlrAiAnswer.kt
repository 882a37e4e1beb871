package com.gartevio.guoxue.data

/**
 * 结构化问卦分析：短结论 + 几条理由 + 可能趋势 + 建议。
 *
 * 默认值全为空（空串 / 空列表），这样 `DlrAiAnswer()` 可用。
 */
data class DlrAiAnswer(
    val conclusion: String = "",
    val evidence: List<String> = emptyList(),
    val timing: String = "",
    val advice: List<String> = emptyList(),
) {
    val suggestions: List<String> get() = advice

    // 四字段全空才算空（部分有值即非空）。
    fun isEmpty(): Boolean = conclusion.isEmpty() && evidence.isEmpty() && timing.isEmpty() && advice.isEmpty()
}
