package com.gartevio.guoxue.shop

import androidx.compose.ui.text.font.FontFamily

// 衬线字体族
val V4SerifFamily = FontFamily.Serif

// 等宽字体族
val V4MonoFamily = FontFamily.Monospace

/** The two shop font families under the names the screens read. */
/** Prices in lists and at checkout. */
val PriceFontFamily = V4MonoFamily

object ShopFonts {
    val serifFamily = V4SerifFamily
    val monoFamily = V4MonoFamily
}
