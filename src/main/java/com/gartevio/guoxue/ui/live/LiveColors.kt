/*
 * Fixed Compose colors for the live room: dark warm tones for the player and chat, light warm
 * tones for pages and cards, and semi-transparent overlays built from a few base colors.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.ui.graphics.Color

/**
 * 直播间常用色板。
 */
internal object LiveColors {
    /** 直播间顶部 —— 预览 */
    val PlayTopPre = Color(0xFF34291F)
    /** 直播间顶部 —— 直播中 */
    val PlayTopLiving = Color(0xFF443428)
    /** 直播间顶部 —— 上课中 */
    val PlayTopClass = Color(0xFF3B2F24)
    /** 直播间顶部 —— 回播 */
    val PlayTopReplay = Color(0xFF34291F)

    /**
     * Opaque dark browns for the lower player area, the quick bar and the chat background.
     */
    val PlayBottom = Color(0xFF1E1712)
    val QuickBar = Color(0xFF251C16)
    val ChatBg = Color(0xFF191310)

    val PageWarm = Color(0xFFF4EFE4)
    val CardWarm = Color(0xFFFFFDF8)
    /** rgba(226,196,137,0.10) */
    val HairGold10 = Color(0x1AE2C489)
    /** rgba(226,196,137,0.14) */
    val HairGold14 = Color(0x24E2C489)

    val BorderWarm = Color(0xFFECDCC8)
    val OnDark = Color(0xFFFFFFFF)
    /**
     * The OnDark variants share one RGB and differ only in alpha: 0x99 is 60%, 0xB3 is 70%, 0xCC
     * is 80% and 0xD9 is 85%.
     */
    val OnDark60 = Color(0x99F4EADA)
    val OnDark70 = Color(0xB3F4EADA)
    val OnDark80 = Color(0xCCF4EADA)
    val OnDark85 = Color(0xD9F4EADA)

    val Ink = Color(0xFF23201C)
    val InkSoft = Color(0xFF5B554C)
    val TextSecondary = Color(0xFF8A8172)
    /**
     * The same RGB as the OnDark variants, at alpha 0x73, about 45%.
     */
    val ChatTime = Color(0x73F4EADA)
    /** 金色（#F2C879） */
    val Gold = Color(0xFFF2C879)
    /**
     * GoldSoft and Glyph have the same value as HairGold14.
     */
    val GoldSoft = Color(0x24E2C489)
    val Primary = Color(0xFFB23A2E)
    val Glyph = Color(0x24E2C489)
    /**
     * White at alpha 0x57 for the border and 0x29 for the fill.
     */
    val ChipBorder = Color(0x57FFFFFF)
    val ChipFill = Color(0x29FFFFFF)
    /** 上课中绿色文字 */
    val ClassGreen = Color(0xFF3C6E5E)
    /**
     * ClassGreen at alpha 0x33, about 20%.
     */
    val ClassGreenBg = Color(0x333C6E5E)

    // The names the live files read: lowerCamel properties, some also called as functions.
    @get:JvmName("goldLower") val gold get() = Gold
    fun gold() = Gold
    @get:JvmName("goldSoftLower") val goldSoft get() = GoldSoft
    @get:JvmName("primaryLower") val primary get() = Primary
    @get:JvmName("accentLower") val accent get() = Gold
    val Accent get() = Gold
    val SelectableAccent get() = Gold
    val TabIndicator get() = Gold
    val chapterTime get() = Gold
    @get:JvmName("inkLower") val ink get() = Ink
    fun ink() = Ink
    val title get() = Ink
    @get:JvmName("inkSoftLower") val inkSoft get() = InkSoft
    val description get() = InkSoft
    fun textSecondary() = TextSecondary
    val muted get() = TextSecondary
    val subtitle get() = TextSecondary
    fun cardFill() = CardWarm
    fun cardStroke() = BorderWarm
    fun sheetContainer() = PageWarm
    val background get() = PageWarm
    val pageBackground get() = PlayBottom
    val paneBackground get() = ChatBg
    @get:JvmName("panelBackgroundLower") val panelBackground get() = PlayBottom
    val PanelBackground get() = PlayBottom
    val barBackground get() = QuickBar
    val productBarBackground get() = QuickBar
    @get:JvmName("onDarkLower") val onDark get() = OnDark
    fun onDark() = OnDark
    @get:JvmName("onDark60Lower") val onDark60 get() = OnDark60
    val TextMuted get() = OnDark60
    val TextHint get() = ChatTime
    fun statusText() = OnDark70
    val countdownLabel get() = OnDark70
    val liveBadge get() = Primary
    fun liveBadge() = Primary
    val line get() = HairGold10
    val chapterItemBackground get() = HairGold10
    val chapterItemBorder get() = HairGold14
    val gradientTop get() = PlayTopLiving
    val gradientBottom get() = PlayBottom
    val chip get() = ChipFill
    val chipBackground get() = ChipFill
    val chipText get() = OnDark85
}
