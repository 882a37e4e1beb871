/*
 * Renders the lazy-list row at index p2 of a CsMessage list and picks one of three composables by
 * message kind.
 */
package com.gartevio.guoxue.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.gartevio.guoxue.data.CsMessage
import com.gartevio.guoxue.ui.theme.DensityScale

class CsMessageItemRenderer(
    private val items: List<CsMessage>,
    private val density: DensityScale,
    private val bubbleMax: Dp,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int) {
        val msg = items[p2]
        // The first matching branch wins, so a message that is both a system message and from the
        // user renders as a section title.
        when {
            msg.isSystemMessage -> SectionTitle(density = density, text = msg.content)
            // User messages use ChatNoticeText; every message that is neither system nor user goes
            // to ChatMessageBubble with the same bubbleMax.
            msg.isFromUser -> ChatNoticeText(density = density, text = msg.content, bubbleMax = bubbleMax)
            else -> ChatMessageBubble(density, msg, bubbleMax)
        }
    }
}
