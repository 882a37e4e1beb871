/*
 * Composable label that draws a fixed caption in the app's sans family and ink color, with its
 * font size from the density scale's toPxPacked(17).
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.DensityScale

@Composable
private fun ThemeTextContent(
    theme: DensityScale,
) {
    Text(
        text = "断语",
        fontSize = theme.toPxPacked(17),
        fontFamily = AppTypography.sansFamily,
        color = BlackThemeInkColor,
    )
}
