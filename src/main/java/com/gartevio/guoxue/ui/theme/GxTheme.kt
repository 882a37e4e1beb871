/*
 * Sets up the app theme. It combines a Material3 light colour scheme built from ColorPalette
 * tokens, AppTypography's typography, and a default text style switched to its sans family.
 */
package com.gartevio.guoxue.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

// ═══════════════════════════════════════════════════════════
// MaterialTheme
// ═══════════════════════════════════════════════════════════

private val GxLightColorScheme = lightColorScheme(
    primary = ColorPalette.Primary,
    onPrimary = ColorPalette.Background,
    secondary = ColorPalette.Teal,
    onSecondary = ColorPalette.Background,
    tertiary = ColorPalette.Gold,
    background = ColorPalette.Background,
    onBackground = ColorPalette.Ink,
    surface = ColorPalette.Surface,
    onSurface = ColorPalette.Ink,
    outline = ColorPalette.Border,
)

@Composable
fun GxTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    MaterialTheme(
        colorScheme = GxLightColorScheme,
        typography = AppTypography.typography,
    ) {
        // This provider sits inside MaterialTheme, so LocalTextStyle.current here is the style
        // MaterialTheme provides. The copy changes only fontFamily and keeps every other field.
        CompositionLocalProvider(
            LocalTextStyle provides LocalTextStyle.current.copy(fontFamily = AppTypography.sansFamily),
        ) {
            content()
        }
    }
}
