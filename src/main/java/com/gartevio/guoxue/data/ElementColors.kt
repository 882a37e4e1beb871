/*
 * Maps a single character to a fixed ARGB colour, grouping several characters per colour; any
 * unlisted character gets the else colour.
 */
package com.gartevio.guoxue.data

object ElementColors {
    /** 按字符返回对应的 ARGB 颜色值。 */
    fun colorFor(c: Char): Long = when (c) {
        '勾', '空', '贵' -> 0xFF8A6A2E
        '合', '龙' -> 0xFF3F7A44
        '后', '玄', '阴' -> 0xFF2F6D94
        '常', '虎' -> 0xFFC08A2E
        '蛇', '雀' -> 0xFFB23A2E
        else -> 0xFF6C6455
    }
}
