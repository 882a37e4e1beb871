/*
 * Animates a lazy list to its last message.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.foundation.lazy.LazyListState
import com.gartevio.guoxue.data.ChatMessage2

/** 有消息时滚动到最后一条。 */
private suspend fun scrollToLatest(
    messages: List<ChatMessage2>,
    listState: LazyListState,
) {
    // An empty list returns early, since size - 1 would be -1.
    if (messages.isEmpty()) return
    // Five messages give lastIndex 4.
    val lastIndex = messages.size - 1
    listState.animateScrollToItem(lastIndex)
}
