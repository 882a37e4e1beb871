/*
 * Draws row index of the captured messages with MessageItem and the captured scale. The
 * LazyItemScope argument is ignored.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.ChatMessage2
import com.gartevio.guoxue.ui.theme.DensityScale

private class ItemContentLambda(
    private val theme: DensityScale,
    private val items: List<ChatMessage2>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        MessageItem(theme, items[index])
    }
}
