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
}
