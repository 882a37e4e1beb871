/*
 * Holds one footer lambda that draws SeenAllFooter, so every list item call gets the same
 * instance.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** [LazyListScope.item] 专用的单例 lambda。 */
internal object DiscoverSingletons {
    val seenAllFooterItem: @Composable LazyItemScope.() -> Unit = { SeenAllFooter() }
}
