/*
 * The result of tapping a notice: navigate in the app, open a web link, or do nothing.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.ui.nav.NavDestination

sealed interface NoticeAction {
    data class Route(val route: NavDestination) : NoticeAction
    data class OpenUrl(val url: String) : NoticeAction
    data object None : NoticeAction
}
