/*
 * Draws one queue row: it takes the video at the row index, flags it as first-listed only on row 0
 * of tab 0, and gives CourseCard a remembered click handler.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.OvVideoItem
import com.gartevio.guoxue.ui.nav.NavActions

internal class QueueItemsContent(
    private val queueTab: Int,
    private val nav: NavActions,
    private val items: List<OvVideoItem>
) {
    @Composable
    operator fun invoke(
        p1: LazyItemScope,
        p2: Int
    ) {
        val idx = p2
        val q = items[idx]
        val isFirstListed = (queueTab == 0 && idx == 0)
        // Keyed on q and nav, so the same handler object is reused across recompositions until
        // either changes.
        val onClick = remember(q, nav) { NavigateToQueueItem(q, nav) }
        CourseCard(q, isFirstListed, onClick)
    }
}
