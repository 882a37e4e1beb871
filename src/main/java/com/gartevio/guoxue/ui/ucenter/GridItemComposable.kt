/*
 * Renders the reply at the given index as a message item; the index must lie within the list
 * passed at construction.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.QaPost

class GridItemComposable(private val items: List<QaPost>) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val reply = items[index]
        QaMessageItem(post = reply)
    }
}
