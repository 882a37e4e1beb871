/*
 * Fills the list footer slot by showing ResultFooter for the given loading-more and end-reached
 * flags, with null as its third argument.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class LoadingFooterItem(
    private val loadingMore: Boolean,
    private val endReached: Boolean,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        ResultFooter(loadingMore, endReached, null)
    }
}
