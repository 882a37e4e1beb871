/*
 * Shows the side panel only outside phone layout, when it is enabled and the layout is wide, and
 * while no modal or learn center is open.
 */
package com.gartevio.guoxue.ui.nav

internal object NavLayoutPolicy {
    fun isSidePanelVisible(
        layoutMode: LayoutMode,
        currentRoute: NavDestination.Learn,
        sidePanelEnabled: Boolean,
        wideLayout: Boolean,
        hasModal: Boolean,
        hasLearnCenter: Boolean,
    ): Boolean =
        layoutMode != LayoutMode.PHONE &&
            sidePanelEnabled && wideLayout && !hasModal && !hasLearnCenter
}
