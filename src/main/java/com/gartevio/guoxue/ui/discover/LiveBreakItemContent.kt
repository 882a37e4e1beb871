/*
 * Renders one live MingshiItem as a LiveCard inside a lazy list, with a click action built from
 * nav and that item.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.nav.NavActions

internal class LiveBreakItemContent(
    private val live: MingshiItem,
    private val nav: NavActions
) {
    @Composable
    operator fun invoke(`$this$item`: LazyItemScope) {
        // The action is remembered against both nav and live, so a different live item gets its
        // own action rather than a stale one.
        LiveCard(live, remember(nav, live) { { nav.push(NavDestination.FreePlay(live.id)) } })
    }
}
