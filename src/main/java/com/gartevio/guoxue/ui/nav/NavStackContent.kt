/*
 * Draws the top stack destination when there is one, otherwise the tab content.
 */
package com.gartevio.guoxue.ui.nav

import androidx.compose.runtime.Composable

@Composable
private fun NavStackContent(stackTop: NavDestination?, nav: NavActions, tab: NavTab?, metrics: LayoutMetrics) {
    if (stackTop != null) RouteContent(stackTop, nav) else GxNavHost.TabContent(tab, nav, metrics)
}
