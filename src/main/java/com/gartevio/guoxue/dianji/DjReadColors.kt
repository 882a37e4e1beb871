package com.gartevio.guoxue.dianji

import androidx.compose.ui.graphics.Color

/** Colors of the reading screen for the day or night theme. */
data class DjReadColors(
    val page: Color,    // page background
    val card: Color,    // card background
    val ink: Color,     // primary text
    val ink2: Color,    // secondary text
    val ink3: Color,    // tertiary / hint text
    val hair: Color,    // hairlines / borders
    val explainBg: Color, // explanation block background
    val night: Boolean,
)
