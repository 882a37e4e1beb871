/*
 * Draws one chip per (value, label) option inside a FlowRow, highlighting the chip whose value
 * equals the current value and reporting taps through onSelect. Selection is not stored here:
 * value is fixed when the object is built, so the caller must rebuild it with the new value for
 * the highlight to move.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale

private class OptionChipRow(
    private val options: List<Pair<String, String>>,
    private val value: String,
    private val scale: DensityScale,
    private val onSelect: (String) -> Unit,
) {
    @Composable
    operator fun invoke(FlowRowScope: FlowRowScope) = with(FlowRowScope) {
        options.forEach { (opt, label) ->
            val selected = value == opt
            // The border uses the same corner value of 5 that backgroundShaped receives, while its
            // 1.dp width is not scaled.
            val shape = RoundedCornerShape(scale.dp(5))
            Box(
                modifier = Modifier
                    .sized(28f, scale)
                    .backgroundShaped(5f, scale, if (selected) ColorPalette.primary else Color.White)
                    .border(1.dp, if (selected) ColorPalette.primary else Color(0xFFE2D6C4), shape)
                    .clickable { onSelect(opt) },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = label,
                    color = if (selected) Color.White else ColorPalette.ink,
                    fontSize = scale.sp(13f),
                    fontFamily = AppTypography.serifFamily,
                )
            }
        }
    }
}
