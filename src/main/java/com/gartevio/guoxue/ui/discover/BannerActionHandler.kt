/*
 * Handles three navigation clicks picked by kind and casts the clicked value to the type that kind
 * expects. A course opens its detail page. A notification banner is cleared and then opens either
 * customer service or the notice screen. An order opens the detail page of its course set.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.MingshiCourse
import com.gartevio.guoxue.data.NotifyKind
import com.gartevio.guoxue.data.NotifyBannerState
import com.gartevio.guoxue.data.NotifyCenter
import com.gartevio.guoxue.data.OrderItem
import com.gartevio.guoxue.ui.components.CsEntryState
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

internal class BannerActionHandler(
    private val navigator: NavActions,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?) = when (kind) {
        0 -> run {
            navigator.push(NavDestination.CourseDetail((p1 as MingshiCourse).id.toString(), false))
        }
        1 -> run {
            val state = p1 as NotifyBannerState
            // The banner is cleared before routing, so it is gone whichever destination follows.
            NotifyCenter.clearBanner()
            if (state.kind == NotifyKind.CS) {
                CsEntryState.showFromSource("app:banner")
            } else {
                navigator.push(NavDestination.Notice)
            }
        }
        else -> run {
            val order = p1 as OrderItem
            // Orders navigate by courseSetId rather than by their own id.
            navigator.push(NavDestination.CourseDetail(order.courseSetId.toString(), false))
        }
    }
}
