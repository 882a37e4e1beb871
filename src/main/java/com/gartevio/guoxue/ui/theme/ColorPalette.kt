/*
 * Holds the app's fixed colour tokens as Compose Color values built from ARGB literals. They are
 * grouped by use: brand, backgrounds, accents, payment, brown tones, disabled states and the
 * expiry dialog. Several tokens are aliases assigned from others, so they always equal their
 * source value. Other theme code reads these tokens, such as the Material colour scheme and the
 * subject badge styles.
 */
package com.gartevio.guoxue.ui.theme

import androidx.compose.ui.graphics.Color

object ColorPalette {
    // ── 静态品牌色 ──
    val Primary = Color(0xFFB23A2E)
    val PrimaryDark = Color(0xFF8F2C22)
    val PrimaryDeep = Color(0xFFA02B21)
    // ── 墨黑 ──
    val Ink = Color(0xFF23201C)

    // ── 背景层级 ──
    val Background = Color(0xFFFFFDF8)
    val Surface = Color(0xFFF4EFE4)
    val Border = Color(0xFFECDCC8)
    val TextSecondary = Color(0xFF8A8172)

    // ── 辅助强调 ──
    val Gold = Color(0xFFB08842)
    val Teal = Color(0xFF3C6E5E)
    val TabInactive = Color(0xFFA89E8C)
    val PrimarySoft = Color(0xFFFDF1EF)
    val HoverSoft = Color(0xFFF7F1E5)

    // ── Token 别名 ──
    val Page = Surface
    /**
     * Page and Card swap roles: pages use Surface while cards use Background. Editing either
     * source colour also changes its alias.
     */
    val Card = Background
    private val CardWarm = Background
    val Line = Color(0xFFEDE6D7)

    val InkSoft = Color(0xFF5B554C)
    /**
     * TextWeak reuses the inactive tab colour, so the two always change together.
     */
    val TextWeak = TabInactive
    val GoldLight = Color(0xFFE2C489)
    val GoldBright = Color(0xFFF2C879)

    // ── 支付品牌色 ──
    val Wechat = Color(0xFF1AAD6E)
    private val Alipay = Color(0xFF1296DB)

    // ── 深色卡片 ──
    val InkCardTop = Color(0xFF3A352D)

    // ── Brown ──
    val Brown = Color(0xFF8A5A2E)
    val BrownSoft = Color(0xFFF5EFE6)
    val BrownLine = Color(0xFFC9A574)

    // ── 通用 surface 变体 ──
    val SurfaceWarm = Color(0xFFFBF5EA)   // 浅暖白面
    val ChipMute = Color(0xFFEFE8DA)
    val Handle = Color(0xFFD8CFBD)        // 抽屉把手

    // ── 中性阶 ──
    val FillDisabled = Color(0xFFE6DFD1)  // disabled 填充
    val TextDisabled = Color(0xFFC0B6A4)  // disabled 文字
    // ── 到期弹窗遮罩 ──
    val ExpiryScrim = Color(0x9E14100C)

    // ── 到期弹窗卡片 ──
    val ExpiryCardTop    = Color(0xFFFFFCF6)
    val ExpiryCardMid    = Color(0xFFFBF7EF)
    val ExpiryCardBottom = Color(0xFFF6EEDD)
    /**
     * The leading byte of each literal is alpha, so ExpiryCardShadow and the other shadow tokens
     * are partly translucent and blend over what lies beneath.
     */
    val ExpiryCardShadow = Color(0x52000000)
    val ExpiryInnerFrame = Color(0xFFE2D4AE)   // 内框
    val ExpiryFret       = Color(0xFFB68F36)
    val ExpiryEyebrow    = Color(0xFF8C6A22)
    val ExpirySealLine   = Color(0xFFFBF1E8)
    val ExpirySealText   = Color(0xFFFFF8F0)   // 印章白字
    /**
     * ExpirySealShadow and ExpiryBtnShadow share ExpiryRedDeep's RGB and differ from it only in
     * alpha, so changing that red means updating all three.
     */
    val ExpirySealShadow = Color(0x47A32B23)
    val ExpiryInk        = Color(0xFF1F1A18)   // 墨色
    val ExpiryInk2       = Color(0xFF4A4239)   // 辅助文字
    val ExpiryRed        = Color(0xFFC9433C)   // 主红
    val ExpiryRedDeep    = Color(0xFFA32B23)   // 深红
    val ExpiryBtnShadow  = Color(0x40A32B23)   // 主按钮阴影
    val ExpiryGhostLine  = Color(0xFFD6CEB9)   // Ghost 按钮边
    val ExpiryGhostText  = Color(0xFF6A6258)   // Ghost 按钮字
    val ExpiryOnRed      = Color(0xFFFFFFFF)   // 红底白字
    val ExpiryCloseRing  = Color(0xCCFFFFFF)   // 关闭 × 环

    // ── 页面里使用的小写名与别名：同一颜色的其它叫法 ──
    // 品牌红
    @get:JvmName("primaryColor") val primary = Primary
    val Accent = Primary
    @get:JvmName("accentColor") val accent = Primary
    val brand = Primary
    val BrandRed = Primary
    val BrandPrimary = Primary
    val Vermilion = Primary
    val danger = Primary
    val link = Primary
    val progress = Primary
    val accentLine = Primary
    val accentBar = Primary
    val accentLabel = Primary
    val buttonBackground = Primary
    val badgeBg = Primary
    val LiveAccent = Primary
    val primaryMark = Primary
    @get:JvmName("primaryDarkColor") val primaryDark = PrimaryDark
    val gradientEnd = PrimaryDark
    @get:JvmName("primaryDeepColor") val primaryDeep = PrimaryDeep
    @get:JvmName("primarySoftColor") val primarySoft = PrimarySoft
    val accentSoft = PrimarySoft
    val primaryTint = PrimarySoft
    val highlight = PrimarySoft
    val selectedCard = PrimarySoft
    val selectedRow = PrimarySoft
    val primaryLight = PrimarySoft
    @get:JvmName("hoverSoftColor") val hoverSoft = HoverSoft
    val gradientStart = Color(0xFFC9433C)
    val primaryBorder = Color(0x66B23A2E)
    val accentBorder = Color(0x66B23A2E)
    val onAccent = Color(0xFFFFFFFF)
    val buttonText = Color(0xFFFFFFFF)
    val logoText = Color(0xFFFFFFFF)

    // 墨色文字
    @get:JvmName("inkColor") val ink = Ink
    val textPrimary = Ink
    @get:JvmName("TextPrimaryColor") val TextPrimary = Ink
    val primaryText = Ink
    val textMain = Ink
    val titleText = Ink
    val textInput = Ink
    val textValue = Ink
    val fg0 = Ink
    val PageDark = Ink
    val inkDeep = Color(0xFF1F1A18)
    @get:JvmName("inkSoftColor") val inkSoft = InkSoft
    val ink2 = InkSoft
    val textBody = InkSoft
    @get:JvmName("TextBodyColor") val TextBody = InkSoft
    val textMid = InkSoft
    val TextLabel = InkSoft
    val labelText = InkSoft
    val noteText = InkSoft
    val infoText = InkSoft
    val iconTint = InkSoft
    @get:JvmName("IconTintColor") val IconTint = InkSoft
    val chipText = InkSoft
    @get:JvmName("textSecondaryColor") val textSecondary = TextSecondary
    val secondaryText = TextSecondary
    val textSec = TextSecondary
    val subText = TextSecondary
    val textMuted = TextSecondary
    @get:JvmName("TextMutedColor") val TextMuted = TextSecondary
    val muted = TextSecondary
    val inkMuted = TextSecondary
    @get:JvmName("InkMutedColor") val InkMuted = TextSecondary
    val ink3 = TextSecondary
    @get:JvmName("Ink3Color") val Ink3 = TextSecondary
    val fg3 = TextSecondary
    val closeIcon = TextSecondary
    val dateLabelInk = TextSecondary
    val EntertainmentText = TextSecondary
    @get:JvmName("textWeakColor") val textWeak = TextWeak
    val textHint = TextWeak
    @get:JvmName("TextHintColor") val TextHint = TextWeak
    val hint = TextWeak
    val hintText = TextWeak
    val textTertiary = TextWeak
    val inkFaint = TextWeak
    @get:JvmName("InkFaintColor") val InkFaint = TextWeak
    val inkHint = TextWeak
    val inkLight = TextWeak
    val TextSoft = TextWeak
    @get:JvmName("tabInactiveColor") val tabInactive = TabInactive
    val iconInactive = TabInactive
    val textInactive = TabInactive
    val EntertainmentSubText = TextWeak
    @get:JvmName("textDisabledColor") val textDisabled = TextDisabled
    @get:JvmName("fillDisabledColor") val fillDisabled = FillDisabled
    val disabled = FillDisabled
    val buttonDisabled = FillDisabled

    // 底色
    @get:JvmName("backgroundColor") val background = Background
    @get:JvmName("cardColor") val card = Card
    val cardBackground = Card
    @get:JvmName("CardBackgroundColor") val CardBackground = Card
    val cardBg = Card
    val sheet = Card
    val header = Card
    val headerBackground = Card
    val TopBarBackground = Card
    val TabBarBackground = Card
    @get:JvmName("surfaceColor") val surface = Surface
    @get:JvmName("pageColor") val page = Page
    val pageBackground = Page
    val pageBg = Page
    val bg = Page
    val bgPrimary = Page
    val bg2 = Page
    val BgSurface = Page
    val BgCream = SurfaceWarm
    val paper = SurfaceWarm
    @get:JvmName("PaperColor") val Paper = SurfaceWarm
    val cardSoft = SurfaceWarm
    val fillLight = SurfaceWarm
    val fieldBackground = SurfaceWarm
    val inputBackground = SurfaceWarm
    val infoBackground = SurfaceWarm
    @get:JvmName("chipMuteColor") val chipMute = ChipMute
    val chip = ChipMute
    val chipBg = ChipMute
    val chipBackground = ChipMute
    val surfaceMuted = ChipMute
    val scrim = Color(0x8014100C)

    // 线与边框
    @get:JvmName("borderColor") val border = Border
    val cardBorder = Border
    @get:JvmName("CardBorderColor") val CardBorder = Border
    val inputBorder = Border
    val stroke = Border
    val outline = Border
    val chipBorder = Border
    @get:JvmName("lineColor") val line = Line
    val divider = Line
    @get:JvmName("DividerColor") val Divider = Line
    val lineLight = Line
    val lineWeak = Line
    val faint = Line

    // 金、青、棕
    @get:JvmName("goldColor") val gold = Gold
    val star = Gold
    val goldSoftInk = Gold
    val secondaryMark = Gold
    val Loading = Gold
    @get:JvmName("goldLightColor") val goldLight = GoldLight
    val noteMark = GoldLight
    @get:JvmName("goldBrightColor") val goldBright = GoldBright
    val gold_bright = GoldBright
    val goldTint = Color(0xFFF7EED6)
    @get:JvmName("tealColor") val teal = Teal
    val Secondary = Teal
    val success = Teal
    val chipGreen = Teal
    val correctAnswer = Teal
    val Jade = Teal
    val FreeAccent = Teal
    val warning = Color(0xFFC98B2A)
    @get:JvmName("brownColor") val brown = Brown
    @get:JvmName("brownSoftColor") val brownSoft = BrownSoft
    @get:JvmName("brownLineColor") val brownLine = BrownLine
    @get:JvmName("inkCardTopColor") val inkCardTop = InkCardTop
    val wechatGreen = Wechat

    // 到期弹窗
    @get:JvmName("expiryScrimColor") val expiryScrim = ExpiryScrim
    @get:JvmName("expiryCardTopColor") val expiryCardTop = ExpiryCardTop
    @get:JvmName("expiryCardMidColor") val expiryCardMid = ExpiryCardMid
    @get:JvmName("expiryCardBottomColor") val expiryCardBottom = ExpiryCardBottom
    val expiryShadow = ExpiryCardShadow
    val expiryFrame = ExpiryInnerFrame
    val expiryGold = ExpiryFret
    @get:JvmName("expiryEyebrowColor") val expiryEyebrow = ExpiryEyebrow
    val expiryGoldInk = ExpiryEyebrow
    val expiryBadgeShadow = ExpirySealShadow
    @get:JvmName("expiryInkColor") val expiryInk = ExpiryInk
    @get:JvmName("expiryInk2Color") val expiryInk2 = ExpiryInk2
    @get:JvmName("expiryRedColor") val expiryRed = ExpiryRed
    @get:JvmName("expiryRedDeepColor") val expiryRedDeep = ExpiryRedDeep
    val expiryButtonShadow = ExpiryBtnShadow
    val expiryGhostBorder = ExpiryGhostLine
    @get:JvmName("expiryGhostTextColor") val expiryGhostText = ExpiryGhostText
    @get:JvmName("expiryOnRedColor") val expiryOnRed = ExpiryOnRed
    val expiryCloseBorder = ExpiryCloseRing

    // ── 以函数形式取色的写法 ──
    fun primary(): Color = primary
    fun accent(): Color = accent
    fun primarySoft(): Color = primarySoft
    fun primaryText(): Color = primaryText
    fun ink(): Color = ink
    fun inkDeep(): Color = inkDeep
    fun inkSoft(): Color = inkSoft
    fun textPrimary(): Color = textPrimary
    fun textSecondary(): Color = textSecondary
    fun secondaryText(): Color = secondaryText
    fun textSec(): Color = textSec
    fun textMuted(): Color = textMuted
    fun textWeak(): Color = textWeak
    fun textTertiary(): Color = textTertiary
    fun hintText(): Color = hintText
    fun labelText(): Color = labelText
    fun iconTint(): Color = iconTint
    fun background(): Color = background
    fun card(): Color = card
    fun cardBackground(): Color = cardBackground
    fun cardSoft(): Color = cardSoft
    fun headerBackground(): Color = headerBackground
    fun page(): Color = page
    fun pageBackground(): Color = pageBackground
    fun paper(): Color = paper
    fun chip(): Color = chip
    fun line(): Color = line
    fun divider(): Color = divider
    fun border(): Color = border
    fun outline(): Color = outline
    fun gold(): Color = gold
    fun teal(): Color = teal
    fun danger(): Color = danger
    fun buttonBackground(): Color = buttonBackground
    fun buttonText(): Color = buttonText
    fun buttonDisabled(): Color = buttonDisabled
}

/** 同一套颜色在各页面里的其它名字。 */
typealias AppColors = ColorPalette
typealias GxColors = ColorPalette
typealias Palette = ColorPalette
typealias ThemeColors = ColorPalette
typealias GxTheme = ColorPalette

@androidx.compose.runtime.Composable
fun currentGxTheme(): ColorPalette = ColorPalette
