package com.gartevio.guoxue.dianji

import androidx.compose.ui.graphics.Color

/** Colors of the reading screen for the day or night theme. */
data class DjReadColors(
    val page: Color,    // page background
    val card: Color,    // card background
    val ink: Color,     // primary text
    val ink2: Color,    // secondary text
    val ink3: Color,    // tertiary / hint text
    val line: Color,    // hairlines / borders
    val explainBg: Color, // explanation block background
    val isDark: Boolean,
) {
    /** Only the night scheme draws cards in its own colour; the others use the palette card. */
    val hasCard: Boolean get() = isDark
}

/** The reader's colour scheme under the name colorSchemeFor gives it. */
typealias ColorScheme2 = DjReadColors
