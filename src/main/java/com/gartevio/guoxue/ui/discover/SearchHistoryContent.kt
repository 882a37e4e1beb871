/*
 * Draws each search-history word as a tappable rounded chip and ends with a clear-history text,
 * all inside a FlowRow the caller provides. Because this is a FlowRowScope extension, the caller's
 * FlowRow does the wrapping and spacing. A tapped chip hands its own word to onTapWord, and the
 * trailing text calls onClearHistory.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.ColorPalette

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.SearchHistoryContent(
    history: List<String>,
    onClearHistory: () -> Unit,
    onTapWord: (String) -> Unit,
) {
    // Modifier order matters here: clip comes before background so the fill is rounded. clickable
    // comes before padding so the padded area is also part of the tap target.
    history.forEach { item ->
        Text(
            text = item,
            fontSize = 13.sp,
            color = ColorPalette.inkSoft,
            modifier = Modifier
                .clip(RoundedCornerShape(17.dp))
                .background(ColorPalette.chipBackground)
                .border(1.dp, Color(0xFFE6DDCC), RoundedCornerShape(17.dp))
                .clickable { onTapWord(item) }
                .padding(horizontal = 16.dp, vertical = 8.dp),
        )
    }
    // The clear text is always emitted, so an empty history still shows it as the only item in the
    // row.
    Text(
        text = "清空",
        fontSize = 13.sp,
        color = ColorPalette.textWeak,
        modifier = Modifier
            .clickable(onClick = onClearHistory)
            .padding(horizontal = 6.dp, vertical = 8.dp),
    )
}
