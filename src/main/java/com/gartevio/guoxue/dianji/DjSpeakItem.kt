package com.gartevio.guoxue.dianji

/**
 * 可朗读项。
 * @param segIndex 所在段的下标
 * @param segId 所在段的 id
 * @param range 句子在段文本中的范围
 * @param text 句子文本
 */
data class DjSpeakItem(
    val segIndex: Int,
    val segId: String,
    val range: IntRange,
    val text: String,
)
