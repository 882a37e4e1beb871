/*
 * Renders one emoji cell of a lazy list. It looks up the item by index, builds a remembered click
 * handler from DisposeAndDismiss, and draws the emoji image centred in a 52dp clickable box with
 * rounded corners.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import coil.compose.AsyncImage as EmojiImage
import com.gartevio.guoxue.data.EmojiItem

class ReplayItemRowContent(
    private val items: List<EmojiItem>,
    private val liveRoomViewModel: LiveRoomViewModel,
    private val onDismiss: () -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        // i must be a valid index into items, or this throws IndexOutOfBoundsException.
        val item = items[i]
        // Keyed on the view model, item and onDismiss, so the same handler is reused across
        // recompositions and rebuilt only when one of them changes.
        val onClick = remember(liveRoomViewModel, item, onDismiss) {
            DisposeAndDismiss(liveRoomViewModel, item, onDismiss)
        }
        Box(
            modifier =
                Modifier
                    .padding(4.dp)
                    .size(52.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            // Uses the png URL and falls back to webp only when png is blank, meaning empty or
            // whitespace.
            EmojiImage(
                item.png.ifBlank { item.webp },
                item.name,
                modifier = Modifier.size(40.dp)
            )
        }
    }
}
