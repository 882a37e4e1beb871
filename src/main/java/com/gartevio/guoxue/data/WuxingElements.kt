/*
 * Pure lookup with no state that matches by exact character.
 */
package com.gartevio.guoxue.data

/** 天干地支对应的五行,非干支字符返回空串 */
object WuxingElements {
    /**
     * Stems go two per element in order, but branches share elements unevenly, so earth gets four
     * branches.
     */
    fun elementOf(gan: Char): String = when (gan) {
        '甲', '乙' -> "木"
        '丙', '丁' -> "火"
        '戊', '己' -> "土"
        '庚', '辛' -> "金"
        '壬', '癸' -> "水"
        '巳', '午' -> "火"
        '丑', '未' -> "土"
        '寅', '卯' -> "木"
        '辰', '戌' -> "土"
        '子', '亥' -> "水"
        '申', '酉' -> "金"
        else -> ""
    }
}
