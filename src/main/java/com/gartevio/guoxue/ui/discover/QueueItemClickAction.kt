package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.OvVideoItem
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

/**
 * Handles a tap on a queue card. A user who is not logged in is sent to onLogout. Otherwise the
 * card opens as a modal.
 */
class QueueItemClickAction(
    val index: Int,
    val queueRows: MutableState<List<OvVideoItem>>,
    val nav: NavActions,
) : () -> Unit {
    override fun invoke() {
        when {
            AuthStore.isLoggedIn -> {
                // Kind "live" opens a LiveRoom, and any other kind opens FreePlay. index must be
                // inside the current queueRows list, or the lookup throws.
                if (queueRows.value[index].kind == "live") {
                    nav.presentModal(NavDestination.LiveRoom(queueRows.value[index].id))
                    return
                }
                nav.presentModal(NavDestination.FreePlay(queueRows.value[index].id))
            }

            else -> nav.onLogout()
        }
    }
}
