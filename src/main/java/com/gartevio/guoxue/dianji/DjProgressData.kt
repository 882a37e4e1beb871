/*
 * Picks the single progress when present, otherwise the list's first entry, else null.
 */
package com.gartevio.guoxue.dianji

// 学习进度响应:有单条 progress 时取它,否则取 list 第一条
data class DjProgressData(
    val progress: DjProgress? = null,
    val list: List<DjProgress> = emptyList(),
) {
    val getCurrentProgress: DjProgress?
        get() = progress ?: list.firstOrNull()
}
