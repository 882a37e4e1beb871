/*
 * Defines the app's type scale. Two font families are each built from one variable-font resource,
 * registered at weights 400 to 900, and each entry sets a matching wght axis value. A third family
 * is a calligraphy family with one weight. A Material 3 Typography then maps the display, headline
 * and title roles to the serif family and the body and label roles to the sans family.
 */
package com.gartevio.guoxue.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.R

/**
 * Every entry uses the same serif resource. The weight passed in sets both the FontWeight used for
 * matching and the axis value, so a SemiBold (600) style resolves to the 600 entry.
 */
val GxSerifFamily: FontFamily = FontFamily(
    notoSerifFont(400),
    notoSerifFont(500),
    notoSerifFont(600),
    notoSerifFont(700),
    notoSerifFont(900),
)

val GxSansFamily: FontFamily = FontFamily(
    notoSansFont(400),
    notoSansFont(500),
    notoSansFont(600),
    notoSansFont(700),
    notoSansFont(900),
)

/**
 * Only Normal weight is registered, so a request for any other weight is matched to this single
 * face.
 */
val GxCalligraphyFamily: FontFamily = FontFamily(
    Font(R.font.ma_shan_zheng, FontWeight.Normal),
)

/**
 * Roles not passed here, such as bodySmall, keep the Material 3 defaults and their default font
 * family.
 */
val GxTypography: Typography = Typography(
    displayLarge = TextStyle(
        fontFamily = GxSerifFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 26.sp,
    ),
    headlineLarge = TextStyle(
        fontFamily = GxSerifFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 28.sp,
    ),
    headlineMedium = TextStyle(
        fontFamily = GxSerifFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 22.sp,
    ),
    titleLarge = TextStyle(
        fontFamily = GxSerifFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 19.sp,
    ),
    bodyLarge = TextStyle(
        fontFamily = GxSansFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 17.sp,
    ),
    bodyMedium = TextStyle(
        fontFamily = GxSansFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 15.sp,
    ),
    labelLarge = TextStyle(
        fontFamily = GxSansFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 16.sp,
    ),
)

/**
 * 页面里取字体与字号表的入口：正文用 sans，标题用 serif，书法用 calligraphy。
 */
object AppTypography {
    val typography: Typography get() = GxTypography
    val sansFamily: FontFamily get() = GxSansFamily
    val serifFamily: FontFamily get() = GxSerifFamily
    val calligraphyFamily: FontFamily get() = GxCalligraphyFamily

    val sans: FontFamily get() = GxSansFamily
    val textFont: FontFamily get() = GxSansFamily
    val bodyFont: FontFamily get() = GxSansFamily
    val Body: FontFamily get() = GxSansFamily
    val Reading: FontFamily get() = GxSerifFamily
    val serif: FontFamily get() = GxSerifFamily
    @JvmField val SerifFamily: FontFamily = GxSerifFamily
    val titleFamily: FontFamily get() = GxSerifFamily
    val titleFont: FontFamily get() = GxSerifFamily
    val displayFont: FontFamily get() = GxSerifFamily
    val displayFamily: FontFamily get() = GxSerifFamily
    val symbolFont: FontFamily get() = GxSerifFamily
    val brushFont: FontFamily get() = GxCalligraphyFamily

    fun typography(): Typography = typography
    fun sansFamily(): FontFamily = sansFamily
    fun serifFamily(): FontFamily = serifFamily
    fun calligraphyFamily(): FontFamily = calligraphyFamily
    fun body(): FontFamily = GxSansFamily
    fun bodyFontFamily(): FontFamily = GxSansFamily
    fun fontFamily(): FontFamily = GxSansFamily
    fun title(): FontFamily = GxSerifFamily
    fun headingFamily(): FontFamily = GxSerifFamily
    fun display(): FontFamily = GxSerifFamily
    fun displayFamily(): FontFamily = GxSerifFamily
    fun displayFontFamily(): FontFamily = GxSerifFamily
}

/**
 * 同一字体族在各页面里的其它名字：标题、展示类用 serif，正文类用 sans，书法装饰类用 calligraphy。
 */
@JvmField val TitleFontFamily: FontFamily = GxSerifFamily
@JvmField val titleFontFamily: FontFamily = GxSerifFamily
fun titleFontFamily(): FontFamily = GxSerifFamily
@JvmField val TitleFont: FontFamily = GxSerifFamily
@JvmField val titleFont: FontFamily = GxSerifFamily
@JvmField val TitleFamily: FontFamily = GxSerifFamily
@JvmField val DisplayFontFamily: FontFamily = GxSerifFamily
@JvmField val displayFontFamily: FontFamily = GxSerifFamily
@JvmField val DisplayFont: FontFamily = GxSerifFamily
@JvmField val DisplayFamily: FontFamily = GxSerifFamily
@JvmField val displayFamily: FontFamily = GxSerifFamily
@JvmField val SerifFamily: FontFamily = GxSerifFamily
@JvmField val serifFamily: FontFamily = GxSerifFamily
@JvmField val SerifFont: FontFamily = GxSerifFamily
@JvmField val serifFont: FontFamily = GxSerifFamily
@JvmField val SerifFontFamily: FontFamily = GxSerifFamily
@JvmField val SerifSemibold: FontFamily = GxSerifFamily
@JvmField val NotoSerif: FontFamily = GxSerifFamily
@JvmField val SongFontFamily: FontFamily = GxSerifFamily
@JvmField val HeadingFontFamily: FontFamily = GxSerifFamily
@JvmField val headingFontFamily: FontFamily = GxSerifFamily
@JvmField val HeadingFont: FontFamily = GxSerifFamily
@JvmField val ReadingFontFamily: FontFamily = GxSerifFamily
@JvmField val PosterFontFamily: FontFamily = GxSerifFamily
@JvmField val PillarFontFamily: FontFamily = GxSerifFamily
@JvmField val SymbolFont: FontFamily = GxSerifFamily
@JvmField val GlyphFontFamily: FontFamily = GxSerifFamily
@JvmField val glyphFontFamily: FontFamily = GxSerifFamily
fun paipanFont(): FontFamily = GxSerifFamily

@JvmField val BodyFont: FontFamily = GxSansFamily
@JvmField val bodyFont: FontFamily = GxSansFamily
@JvmField val BodyFontFamily: FontFamily = GxSansFamily
@JvmField val bodyFontFamily: FontFamily = GxSansFamily
fun bodyFontFamily(): FontFamily = GxSansFamily
@JvmField val NotoSans: FontFamily = GxSansFamily
@JvmField val sansFamily: FontFamily = GxSansFamily
@JvmField val AppFontFamily: FontFamily = GxSansFamily
@JvmField val appFontFamily: FontFamily = GxSansFamily
fun appFontFamily(): FontFamily = GxSansFamily
@JvmField val contentFontFamily: FontFamily = GxSansFamily
@JvmField val regularFontFamily: FontFamily = GxSansFamily
@JvmField val boldFontFamily: FontFamily = GxSansFamily
@JvmField val LatinFontFamily: FontFamily = GxSansFamily
@JvmField val NumberFont: FontFamily = GxSansFamily
fun digitFontFamily(): FontFamily = GxSansFamily

@JvmField val CalligraphyFont: FontFamily = GxCalligraphyFamily
@JvmField val decorativeFontFamily: FontFamily = GxCalligraphyFamily
fun decorFontFamily(): FontFamily = GxCalligraphyFamily
@JvmField val AccentFontFamily: FontFamily = GxCalligraphyFamily
@JvmField val accentFontFamily: FontFamily = GxCalligraphyFamily
@JvmField val LogoFontFamily: FontFamily = GxCalligraphyFamily
@JvmField val AvatarFontFamily: FontFamily = GxCalligraphyFamily
@JvmField val rinChewyFamily: FontFamily = GxCalligraphyFamily

object AppFonts {
    fun appFont(): FontFamily = GxSansFamily
    fun bodyFont(): FontFamily = GxSansFamily
}

/**
 * Build a Noto Sans SC font face with the given wght variation value.
 */
@OptIn(ExperimentalTextApi::class)
fun notoSansFont(weight: Int): Font {
    // FontWeight and FontVariation.weight both accept only 1 to 1000, so a weight outside that
    // range fails when the face is built.
    return Font(
        resId = R.font.noto_sans_sc,
        weight = FontWeight(weight),
        variationSettings = FontVariation.Settings(FontVariation.weight(weight)),
    )
}

/**
 * Build a Noto Serif SC font face with the given wght variation value.
 */
@OptIn(ExperimentalTextApi::class)
fun notoSerifFont(weight: Int): Font {
    return Font(
        resId = R.font.noto_serif_sc,
        weight = FontWeight(weight),
        variationSettings = FontVariation.Settings(FontVariation.weight(weight)),
    )
}
