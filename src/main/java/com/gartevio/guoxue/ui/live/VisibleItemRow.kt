/*
 * Draws one replay chat row from the item at the given index.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.ReplayChatItem
import com.gartevio.guoxue.ui.theme.DensityScale

@Composable
private fun LazyItemScope.VisibleItemRow(
    index: Int,
    items: List<ReplayChatItem>,
    theme: DensityScale,
) {
    val m = items[index]
    // Shows the message text next to its offset, which formatDuration turns into readable elapsed
    // time.
    MessageItem(theme, m.msg, formatDuration(m.offsetSec))
}
