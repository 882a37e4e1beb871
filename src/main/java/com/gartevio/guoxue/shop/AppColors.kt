/*
 * Holds the shop's fixed colour palette and card spacing as constants: a warm background with
 * surface tiers, four ink shades with hairline colours, and accent colours, most paired with a
 * pale background tone.
 */
package com.gartevio.guoxue.shop

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object AppColors {
    val bg         = Color(0xFFFBF7EF) // 暖米白
    val surface    = Color(0xFFFFFFFF)
    val surface2   = Color(0xFFF5EFE0)
    val surface3   = Color(0xFFEFE9D9)

    val ink        = Color(0xFF1F1A18) // 近黑·暖
    val ink2       = Color(0xFF4A4239)
    val ink3       = Color(0xFF7A7268)
    val ink4       = Color(0xFFA8A095)
    val hair       = Color(0xFFE8E0CD)
    val hair2      = Color(0xFFD6CEB9)
    val line       = Color(0xFF2A2522)

    /**
     * Red alone has a pressed shade and two background tones; every other accent has one
     * background.
     */
    val red        = Color(0xFFD85A30)
    val redPress   = Color(0xFFB04618)
    val redBg      = Color(0xFFFDEFE8)
    val redBg2     = Color(0xFFF8DFD2)
    val blue       = Color(0xFF185FA5)
    val blueBg     = Color(0xFFE6EFF7)
    val green      = Color(0xFF0F6E56)
    val greenBg    = Color(0xFFE0EFE9)
    val gold       = Color(0xFFB68F36)
    val goldBg     = Color(0xFFF8EFD2)
    val warn       = Color(0xFFC98B2A)
    val warnBg     = Color(0xFFFBF1DC)
    val purple     = Color(0xFF3C3489)
    val purpleBg   = Color(0xFFECEAF4)

    /** Role names other shop screens read, each one of the tones above. */
    val divider    = hair
    val border     = hair2
    val white      = surface
    val muted      = ink3
    val gray       = ink3
    val gray2      = ink4
    val inkSoft    = ink2
    val accent     = red
    val orange     = warn
    val goldLight  = goldBg
    val inputBackground = surface2

    val card  = 16.dp
    /**
     * pad reuses card's 16.dp, so changing card also changes pad.
     */
    val pad   = card
}
