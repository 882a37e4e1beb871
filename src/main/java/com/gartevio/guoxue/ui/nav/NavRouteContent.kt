/*
 * Renders the body for the current navigation state: a non-null route goes through RouteContent,
 * and a null route falls back to TabContent for the given tab and metrics. Routes fall into two
 * groups, listed ones drawn at full size and all others centred horizontally and pinned to the top
 * inside a column capped in width.
 */
package com.gartevio.guoxue.ui.nav

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun NavRouteContent(route: NavDestination?, nav: NavActions, tab: NavTab?, metrics: LayoutMetrics) {
    // A null route means no destination is open, so the tab page shows instead; the tab itself may
    // be null and is passed on unchanged.
    if (route != null) {
        when (route) {
            // These routes are shown directly, without the width-limited frame.
            is NavDestination.CourseList, NavDestination.OrderList, NavDestination.Coupon,
            is NavDestination.Learn, is NavDestination.Redo, is NavDestination.Classroom, is NavDestination.Exam,
            NavDestination.Certificate, NavDestination.Note, NavDestination.Free,
            is NavDestination.TeacherDetail,
            NavDestination.Search, NavDestination.Fav, is NavDestination.DiscoverPlay,
            is NavDestination.MingshiPlay, is NavDestination.FreePlay, is NavDestination.LiveRoom, is NavDestination.Buy,
            NavDestination.Member, NavDestination.SettingsHelp, NavDestination.Account, NavDestination.About,
            NavDestination.ProfileEdit, NavDestination.ResetPwd, NavDestination.ChangePhone,
            NavDestination.LiveSchedule, NavDestination.History, NavDestination.MistakeBook, NavDestination.MyQa -> {
                RouteContent(route, nav)
            }
            // Every other route is placed in a column at most 780dp wide.
            else -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
                // The outer box fills the screen and centres the inner one, so a 1200dp window
                // leaves 210dp margins on each side, while windows narrower than 780dp use their
                // full width.
                Box(
                    modifier = Modifier.widthIn(max = 780.dp).fillMaxHeight(1f),
                    contentAlignment = Alignment.TopStart,
                ) {
                    RouteContent(route, nav)
                }
            }
        }
    } else {
        GxNavHost.TabContent(tab, nav, metrics)
    }
}
