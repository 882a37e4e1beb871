/*
 * Gathers the reader's fixed ARGB colours as getters, so each access builds a new Color value
 * instead of reusing a stored one.
 */
package com.gartevio.guoxue.dianji

import androidx.compose.ui.graphics.Color

// 阅读页配色
object ReaderColors {
    /**
     * Not a copy: each read returns ColorPalette.primary as it stands at that moment.
     */
    val themePrimary get() = com.gartevio.guoxue.ui.theme.ColorPalette.primary
    val gold2 get() = Color(0xFF9C7A2C)
    val goldBg get() = Color(0xFFF5ECD3)
    val noticeBg get() = gold2
    val inkPanel get() = Color(0xFF241F1B)

    // 正文纸色
    val readCream get() = Color(0xFFF6EBD2)
    val readGreen get() = Color(0xFFE4EEE0)
    val readNight get() = Color(0xFF26221F)
    val onReadNight get() = Color(0xFFC9C1B6)              // 夜间底色上的文字色
    val readNightBg get() = Color(0xFF14110F)
    val readInk get() = Color(0xFF3A2E24)
    val markHit get() = Color(0xFFFBE9A8)                  // 命中高亮底
    val speakHit get() = Color(0xFFF6DFA8)                 // 朗读高亮底
}
