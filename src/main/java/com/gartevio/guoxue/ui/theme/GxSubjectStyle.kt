package com.gartevio.guoxue.ui.theme

import androidx.compose.ui.graphics.Color

/** 课程科目 badge 样式。 */
data class GxSubjectStyle(
    /** 单字徽标文字。 */
    val badge: String,
    /** badge 背景渐变色。 */
    val bg: List<Color>,
    /** badge 文字颜色。 */
    val fg: Color,
    /** 科目的一句话说明。 */
    val tagline: String = "",
) {
    /** 徽标文字在各页面里的其它叫法。 */
    val glyph: String get() = badge
    val label: String get() = badge

    /** badge 背景渐变色的其它叫法。 */
    val gradient: List<Color> get() = bg
    val colors: List<Color> get() = bg
    /** 徽标文字的其它叫法。 */
    val symbol: String get() = badge
}
