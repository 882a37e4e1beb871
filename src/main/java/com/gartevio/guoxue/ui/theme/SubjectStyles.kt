/*
 * Picks a badge style for a course name by substring match against an ordered keyword table. It
 * returns a fixed GxSubjectStyle per subject, or the fallback colours with the name's first
 * character as badge.
 */
package com.gartevio.guoxue.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * 按课程名关键词匹配科目徽标样式。
 */
object SubjectStyles {

    private val Yi = GxSubjectStyle("易",
        listOf(Color(0xFFFBE7DC), Color(0xFFF3D2C2)),
        ColorPalette.Primary,
        "易经象数"
    )
    private val Ming = GxSubjectStyle("命",
        listOf(Color(0xFFF7EED6), Color(0xFFEFE2BE)),
        Color(0xFF8A5A2E),
        "八字命理"
    )
    private val Kan = GxSubjectStyle("堪",
        listOf(Color(0xFFE6F1EC), Color(0xFFD3E4DB)),
        ColorPalette.Teal,
        "堪舆风水"
    )
    private val Ren = GxSubjectStyle("壬",
        listOf(Color(0xFFEFEAF4), Color(0xFFE1DAEC)),
        Color(0xFF6B57A6),
        "大六壬"
    )
    private val Qi = GxSubjectStyle("奇",
        listOf(Color(0xFFF3E7DA), Color(0xFFE8D4C0)),
        Color(0xFFB0722E),
        "奇门遁甲"
    )
    private val Fallback = GxSubjectStyle("学",
        listOf(ColorPalette.Surface, ColorPalette.Border),
        ColorPalette.Gold
    )

    /**
     * Order matters: the first rule with any matching keyword wins, so a name containing both 易
     * and 八字 gets Yi.
     */
    private val rules: List<Pair<List<String>, GxSubjectStyle>> = listOf(
        listOf("易经", "易") to Yi,
        listOf("八字", "命理", "命") to Ming,
        listOf("堪舆", "风水", "地理", "环境") to Kan,
        listOf("六壬", "壬") to Ren,
        listOf("奇门", "遁甲") to Qi,
    )

    /**
     * An empty name matches nothing and gets the badge 学. A name such as 太乙 gets 太 with the
     * fallback colours.
     */
    fun findStyle(name: String): GxSubjectStyle {
        for ((keywords, style) in rules) {
            if (keywords.any { name.contains(it) }) return style
        }
        // 兜底以名字首字为徽标。
        return Fallback.copy(badge = name.firstOrNull()?.toString() ?: "学")
    }

    /** 按名字取样式的其它叫法，与 [findStyle] 相同。 */
    fun forTitle(name: String): GxSubjectStyle = findStyle(name)
    fun of(name: String): GxSubjectStyle = findStyle(name)
    fun styleFor(name: String): GxSubjectStyle = findStyle(name)
}
