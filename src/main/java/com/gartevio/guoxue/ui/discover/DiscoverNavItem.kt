/*
 * Renders TeachersHeader as one lazy-list item and wires its onBack callback to nav.back, which
 * runs only when the header fires it.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.ui.nav.NavActions

private class DiscoverNavItem(
    private val nav: NavActions,
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope,
    ) {
        TeachersHeader(onBack = { nav.back.invoke() })
    }
}
