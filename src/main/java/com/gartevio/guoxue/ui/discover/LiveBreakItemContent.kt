/*
 * Renders one live MingshiItem as a LiveCard inside a lazy list, with a click action built from
 * nav and that item.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.dianji.ActionRunner
import com.gartevio.guoxue.ui.nav.NavActions

internal class LiveBreakItemContent(
    private val live: MingshiItem,
    private val nav: NavActions
) : Function3<LazyItemScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(`$this$item`: LazyItemScope, `$composer`: Composer, `$changed`: Int) {
        // The masked flags equal to 16, together with a skipping composer, is the only case that
        // skips the card.
        if (`$changed` and 17 != 16 || !`$composer`.skipping) {
            // The ActionRunner is remembered against both nav and live, so a different live item
            // gets its own action rather than a stale one.
            LiveCard(live, remember<ActionRunner>(nav, live,  { ActionRunner(nav, 7, live) }), `$composer`, 0)
        } else {
            `$composer`.skipToGroupEnd()
        }
    }
}
