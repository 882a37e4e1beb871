/*
 * Draws a fixed default-title hint ahead of the wrapped inner content while the shared panel title
 * state is empty. Because the state is read inside invoke, the hint appears and disappears as the
 * title is edited.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.DensityScale

internal class PanelTitleHint(
    private val panelTitle: MutableState<String>,
    private val density: DensityScale
) {
    @Composable
    operator fun invoke(inner: @Composable () -> Unit) {
        if (panelTitle.value.isEmpty()) {
            Text(
                text = "默认为占事",
                color = Color(0xFFA89E8C),
                fontSize = density.toPxPacked(12.5f),
                fontFamily = AppTypography.sansFamily
            )
        }
        inner()
    }
}
