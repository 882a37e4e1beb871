/*
 * Click handler for a queue entry: it pushes a LiveRoom destination when kind is exactly "live",
 * otherwise FreePlay, both with the entry id.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.OvVideoItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

class NavigateToQueueItem(
    private val v: OvVideoItem,
    private val nav: NavActions
) : () -> Unit {
    override fun invoke() {
        // Any other kind, including an empty one, goes to FreePlay.
        if (v.kind == "live") nav.push(
            NavDestination.LiveRoom(
                v.id
            )
        ) else nav.push(NavDestination.FreePlay(v.id))
    }
}
