/*
 * Draws a fixed prompt text in the weak text colour, with a font size of 14 converted by the
 * density scale's toPxPacked.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale

@Composable
fun AnswerPlaceholderContent(
    density: DensityScale,
) {
    Text(
        text = "请输入你的作答…",
        color = ColorPalette.textWeak,
        fontSize = density.toPxPacked(14),
    )
}
