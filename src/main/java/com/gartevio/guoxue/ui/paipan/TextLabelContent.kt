/*
 * Renders a fixed label at a density-scaled size of 13 in the app sans font, as a composable
 * object that holds its density and text.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.DensityScale

private class TextLabelContent(
    private val density: DensityScale,
    private val text: String,
) {
    @Composable
    operator fun invoke() {
        Text(text = text, fontSize = density.sp(13f), fontFamily = AppTypography.sansFamily)
    }
}
