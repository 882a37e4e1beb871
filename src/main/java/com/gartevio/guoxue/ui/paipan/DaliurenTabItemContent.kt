/*
 * Draws one EventRow's text as a lazy-list item, centred in a full-width row of scaled height. The
 * text is styled as selected when its index matches selectedIndex. Selected rows use ink colour at
 * 16 scaled sp; others use the weak text colour at 14.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale

internal class DaliurenTabItemContent(
    private val items: List<EventRow>,
    private val d: DensityScale,
    private val selectedIndex: State<Int>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        // i must lie within items, or the lookup throws.
        val it = items[i]
        // Reading selectedIndex.value during composition subscribes this item, so it recomposes
        // whenever the selection moves.
        val selected = i == selectedIndex.value
        // Row height is 42 units converted through DensityScale, so every item has the same scaled
        // height regardless of text size.
        Box(
            modifier = Modifier.fillMaxWidth(1.0f).height(d.dp(42f)),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = it.text,
                color = if (selected) ColorPalette.ink else ColorPalette.textWeak,
                fontSize = d.sp(if (selected) 16f else 14f),
                fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal,
                fontFamily = AppTypography.serifFamily,
            )
        }
    }
}
