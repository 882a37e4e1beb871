/*
 * Holds the reader's style tables: names for four paper modes and four font sizes, functions that
 * map a size index to text sizes, and a function that maps a mode index to a color scheme. Each
 * label list has four entries, which matches the cases 0–3 handled by the functions below.
 */
package com.gartevio.guoxue.dianji

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.ColorPalette

val djPaperLabels = listOf("宣纸", "米黄", "护眼", "夜间")
val djFontLabels = listOf("小", "中", "大", "特大")

/**
 * Out-of-range indexes are clamped first, so -1 gives 13.5.sp and 7 gives 18.5.sp.
 */
fun djTextSize(sizeIndex: Int): TextUnit = when (sizeIndex.coerceIn(0, 3)) {
    0 -> 13.5.sp
    1 -> 15.sp
    2 -> 16.5.sp
    else -> 18.5.sp
}

/**
 * Label sizes stay 1.5 to 2.5 sp below djTextSize at the same index, for example 14.5.sp against
 * 16.5.sp at index 2.
 */
fun djLabelTextSize(sizeIndex: Int): TextUnit = when (sizeIndex.coerceIn(0, 3)) {
    0 -> 12.sp
    1 -> 13.sp
    2 -> 14.5.sp
    else -> 16.sp
}

// Maps a paper mode index to its reading colors.
fun colorSchemeFor(mode: Int): ColorScheme2 = when (mode) {
    // This function does not clamp, so any mode outside 1–3, including negative ones, gets the
    // else scheme. Modes 1 and 2 change only the second and third colors.
    1 -> ColorScheme2(ColorPalette.page, AppTheme.readCream, AppTheme.readInk, ColorPalette.inkSoft, ColorPalette.textSecondary, ColorPalette.line, ColorPalette.brownSoft, isDark = false)
    2 -> ColorScheme2(ColorPalette.page, AppTheme.readGreen, AppTheme.readInk, ColorPalette.inkSoft, ColorPalette.textSecondary, ColorPalette.line, ColorPalette.brownSoft, isDark = false)
    // Only the night scheme sets isDark to true. Its last four colors come from
    // AppTheme.onReadNight.copy with alpha from 0.78 down to 0.07.
    3 -> ColorScheme2(AppTheme.readNightBg, AppTheme.readNight, AppTheme.onReadNight, AppTheme.onReadNight.copy(alpha = 0.78f), AppTheme.onReadNight.copy(alpha = 0.52f), AppTheme.onReadNight.copy(alpha = 0.14f), AppTheme.onReadNight.copy(alpha = 0.07f), isDark = true)
    else -> ColorScheme2(ColorPalette.page, ColorPalette.card, ColorPalette.ink, ColorPalette.inkSoft, ColorPalette.textSecondary, ColorPalette.line, ColorPalette.brownSoft, isDark = false)
}
