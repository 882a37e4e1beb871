/*
 * Draws one cell of a lazy list of numbers as a rounded square showing the number. The cell is
 * filled with the primary color when its number equals the selected huoNumber. Clicking runs a
 * HuoNumberDismissAction built from the number and both states. The list passes an index and this
 * object reads items[index].
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale

private class HuoNumberRowContent(
    private val items: List<Int>,
    private val density: DensityScale,
    private val line: Color,
    private val huoNumber: MutableIntState,
    private val showHuoSheet: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index comes from the lazy list and is not bounds-checked here.
        val n = items[index]
        // Reading huoNumber.intValue ties the highlight to that state. For example, with huoNumber
        // 5 only the cell showing 5 is filled, bordered in primary and drawn with white text.
        val on = n == huoNumber.intValue
        val bg = if (on) ColorPalette.primary else Color.Unspecified
        val borderColor = if (on) ColorPalette.primary else line
        val fg = if (on) Color.White else ColorPalette.ink
        // Remembered by n, so recompositions reuse the same action object while the cell's number
        // is unchanged.
        val onClick = remember(n) { HuoNumberDismissAction(n, huoNumber, showHuoSheet) }
        // Size and corner radius are scaled through density, but the border width stays at a fixed
        // 1 dp.
        Box(
            modifier = Modifier.size(density.dp(30))
                .background(bg, RoundedCornerShape(density.dp(7)))
                .border(1.dp, borderColor, RoundedCornerShape(density.dp(7)))
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center,
        ) { Text(n.toString(), color = fg, fontSize = density.sp(13f), fontFamily = AppTypography.sansFamily) }
    }
}
