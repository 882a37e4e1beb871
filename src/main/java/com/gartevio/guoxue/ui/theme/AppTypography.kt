/*
 * Defines the app's type scale. Two font families are each built from one variable-font resource,
 * registered at weights 400 to 900, and each entry sets a matching wght axis value. A third family
 * is a calligraphy family with one weight. A Material 3 Typography then maps the display, headline
 * and title roles to the serif family and the body and label roles to the sans family.
 */
package com.gartevio.guoxue.ui.theme

import androidx.compose.material3.Typography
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
 * Build a Noto Sans SC font face with the given wght variation value.
 */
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
fun notoSerifFont(weight: Int): Font {
    return Font(
        resId = R.font.noto_serif_sc,
        weight = FontWeight(weight),
        variationSettings = FontVariation.Settings(FontVariation.weight(weight)),
    )
}
