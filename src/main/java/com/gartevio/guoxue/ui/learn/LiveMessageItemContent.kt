/*
 * Composable lazy list item that renders the chat message at the given index from a fixed list.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.ChatMessage2

class LiveMessageItemContent(private val items: List<ChatMessage2>) {
    @Composable
    fun invoke(p1: LazyItemScope, p2: Int) {
        // p2 must be a valid index into items; otherwise the list access throws.
        ChatMessageItem(items[p2])
    }
}
