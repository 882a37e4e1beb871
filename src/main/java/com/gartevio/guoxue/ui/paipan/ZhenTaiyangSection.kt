/*
 * Lays out a horizontal row with a small weak-coloured caption, an 8-wide gap, and a ToggleRow
 * bound to the zhenTaiyang flag. The caption and the switch read the same state. Toggling writes
 * back to it, so the caption always describes the switch's current position. Sizes are converted
 * through the density scale D, and the colour and font come from the theme.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale

class ZhenTaiyangSection(
    private val zhenTaiyang: MutableState<Boolean>,
    private val D: DensityScale
) {
    @Composable
    operator fun invoke() {
        // true selects the first caption and false the second. Flipping the toggle therefore swaps
        // the text on the next invoke.
        val text = if (zhenTaiyang.value) "子时按校正后时刻判" else "子时按钟表时判"
        val fontSize = D.toPxPacked(rawSp = 12f)
        val colorValue = ColorPalette.textWeak
        val fontFamily = AppTypography.sansFamily
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                color = colorValue,
                fontSize = fontSize,
                fontFamily = fontFamily
            )
            Spacer(
                modifier = Modifier.width(
                    width = D.toPxFloat(rawDp = 8)
                )
            )
            // onToggle stores the new value directly, so no other code is needed to keep
            // the caption and switch in step.
            ToggleRow(
                checked = zhenTaiyang.value, onToggle = { zhenTaiyang.value = it },
            )
        }
    }
}
