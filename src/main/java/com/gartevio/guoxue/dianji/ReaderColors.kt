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
    fun gold() = gold2
    fun goldSoft() = goldBg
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

/** The reader's paper and ink colours under the name the style table uses. */
typealias AppTheme = ReaderColors

// 阅读页面板与标记配色
object DjPalette {
    val panel get() = ReaderColors.inkPanel                   // 朗读面板、提示底色
    val field get() = com.gartevio.guoxue.ui.theme.ColorPalette.SurfaceWarm  // 输入框、引文底色
    val markBg get() = ReaderColors.goldBg                    // 选中标签底
    val markInk get() = ReaderColors.gold2                    // 选中标签字、批注标签
    val gold get() = ReaderColors.gold2
    val primary get() = ReaderColors.themePrimary
    val fieldBackground get() = field
    val highlight get() = ReaderColors.markHit               // 检索命中高亮底
}

/** Search and detail screens read the same palette under this name. */
typealias DianjiColors = DjPalette
