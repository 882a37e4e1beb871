/*
 * Maps a stem or branch character to its element name, then to an ARGB Long colour. Unknown
 * characters give an empty name and the default colour.
 */
package com.gartevio.guoxue.ui.theme

/**
 * 天干地支 → 五行 → 颜色映射：
 *   金=#c08a2e 火=#b23a2e 水=#2f6d94 木=#3f7a44 土=#8a6a2e（非五行文字=#23201c）
 */
object FiveElementColors {

    fun elementName(c: Char): String = when (c) {
        '甲', '乙', '寅', '卯' -> "木"
        '丙', '丁', '午', '巳' -> "火"
        '戊', '己', '辰', '未', '戌', '丑' -> "土"
        '庚', '辛', '申', '酉' -> "金"
        '壬', '癸', '子', '亥' -> "水"
        else -> ""
    }

    fun colorOfElement(name: String): Long = when (name) {
        "金" -> 0xFFc08a2eL
        "火" -> 0xFFb23a2eL
        "水" -> 0xFF2f6d94L
        "木" -> 0xFF3f7a44L
        "土" -> 0xFF8a6a2eL
        else -> 0xFF23201cL
    }

    fun elementColor(c: Char): Long = colorOfElement(elementName(c))
    fun elementOf(c: Char): String = elementName(c)
    fun charColor(c: Char): Long = elementColor(c)
    fun colorOf(c: Char): Long = elementColor(c)
    fun argbOf(c: Char): Long = elementColor(c)
    fun colorOf(s: String?): Long = textColor(s)

    /**
     * Only the first character counts, and null or empty input returns the default colour.
     */
    fun textColor(s: String?): Long {
        val c = s?.firstOrNull() ?: return 0xFF23201cL
        return elementColor(c)
    }
}
