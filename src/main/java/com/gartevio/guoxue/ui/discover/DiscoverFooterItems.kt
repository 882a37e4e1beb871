/*
 * Holds a single shared footer item body that renders EmptyState.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.Composable

object DiscoverFooterItems {
    val footerItem: @Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit = {
        EmptyState()
    }
}
