/*
 * Lazy-list item that shows a LiveAnnouncement for one teacher entry and one live item, and opens
 * it through a ShopActionRunnable when the user enters.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.shop.ShopActionRunnable
import com.gartevio.guoxue.ui.nav.NavActions

class DiscoverLiveItem(
    private val entry: TeacherEntry,
    private val live: MingshiItem,
    private val nav: NavActions,
) : @Composable (LazyItemScope.() -> Unit) {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // The onEnter runnable is remembered with entry, live and nav as keys, so a new one is
        // built only when one of them changes. The trailing 2 is passed to ShopActionRunnable as
        // given.
        LiveAnnouncement(
            teacher = entry.teacher,
            live = live,
            onEnter = remember(entry, live, nav) {
                ShopActionRunnable(
                    nav,
                    entry,
                    live,
                    2
                )
            },
        )
    }
}
