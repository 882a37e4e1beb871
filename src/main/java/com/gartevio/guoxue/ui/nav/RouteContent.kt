/*
 * The one place that maps each NavDestination to its screen. Every part adds its destinations
 * under its own comment line; a destination without a screen yet shows the PageTitle placeholder.
 */
package com.gartevio.guoxue.ui.nav

import androidx.compose.runtime.Composable

/** 所有路由页面的唯一分发点。 */
@Composable
fun RouteContent(route: NavDestination, nav: NavActions) {
    when (route) {
        // home, course
        // paipan
        // shop, order
        // discover
        // live, classroom
        // dianji, offline
        // mine, auth
        // study, learn, exam
        else -> GxNavHost.PageTitle(route.toString())
    }
}
