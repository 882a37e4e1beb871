/*
 * Routes a course tap: a user who is not logged in is sent to nav.onLogout(); kind 0 always opens
 * the live room; otherwise item.kind "live" opens the live room and anything else opens free play,
 * e.g. "video" → FreePlay(item.id).
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.OvVideoItem
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

class CourseClickAction(
    private val nav: NavActions,
    private val item: OvVideoItem,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (!AuthStore.isLoggedIn()) nav.onLogout()
        else when (kind) {
            0 -> nav.push(NavDestination.LiveRoom(item.id))
            else -> nav.push(
                if (item.kind == "live") NavDestination.LiveRoom(item.id)
                else NavDestination.FreePlay(item.id),
            )
        }
    }
}
