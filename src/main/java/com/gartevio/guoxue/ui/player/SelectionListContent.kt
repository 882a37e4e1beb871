/*
 * Renders a dark rounded popup list of PlayQuality options. Each item is a clickable row that
 * passes the item to onSelect and then closes the popup by setting open to false. The row whose
 * quality equals current is drawn in gold with a trailing check mark. The list is shown in the
 * given order.
 */
package com.gartevio.guoxue.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.ui.theme.ColorPalette

class SelectionListContent(
    private val list: List<PlayQuality>,
    private val onSelect: (PlayQuality) -> Unit,
    private val open: androidx.compose.runtime.MutableState<Boolean>,
    private val current: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The 34dp bottom padding sits outside the clip and the background, so it adds empty space
        // below the panel.
        Column(
            modifier = Modifier
                .padding(bottom = 34.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(Color(0xE6221C16)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Each item gets its own remembered click lambda, keyed by onSelect and the item, so
            // it is rebuilt only when either of them changes.
            list.forEach { item ->
                val onClick = remember(onSelect, item) {
                    {
                        onSelect(item)
                        // This runs after onSelect, so the caller sees the choice before the popup
                        // closes.
                        open.value = false
                    }
                }
                Row(
                    modifier = Modifier
                        .clickable(onClick = onClick)
                        .padding(horizontal = 18.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = item.label,
                        color = if (item.quality == current) ColorPalette.goldBright else Color.White,
                        fontSize = 12.5.sp,
                    )
                    // Items are matched by quality rather than by label. If several items share
                    // the current quality, each of them is marked.
                    if (item.quality == current) {
                        Spacer(Modifier.width(5.dp))
                        Text(text = "✓", color = ColorPalette.goldBright, fontSize = 12.5.sp)
                    }
                }
            }
        }
    }
}
