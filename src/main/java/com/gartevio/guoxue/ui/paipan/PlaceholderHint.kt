/*
 * Draws the supplied placeholder text ahead of the wrapped inner content whenever the captured
 * value is empty. The value is a plain String fixed at construction, not state, so a new instance
 * is needed whenever the text changes.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.DensityScale

internal class PlaceholderHint(
    private val value: String,
    private val density: DensityScale,
    private val placeholder: String
) {
    @Composable
    operator fun invoke(inner: @Composable () -> Unit) {
        if (value.isEmpty()) {
            Text(
                text = placeholder,
                color = Color(0xFFA89E8C),
                fontSize = density.toPxPacked(16),
                fontFamily = AppTypography.serifFamily
            )
        }
        inner()
    }
}
