/*
 * Routes one click to navigation using the branch picked by the kind fixed at construction, and
 * invoke casts its argument to the type that branch expects.
 */
package com.gartevio.guoxue.ui.nav

import com.gartevio.guoxue.data.NotifyBannerState
import com.gartevio.guoxue.data.NotifyCenter
import com.gartevio.guoxue.data.NotifyKind
import com.gartevio.guoxue.data.OrderItem
import com.gartevio.guoxue.ui.components.CsEntryState

/** kind 0：点击通知 banner，先 [NotifyCenter.clearBanner]，再按种类打开客服或通知页；其他：按订单打开课程详情。 */
class NavActionHandler(
    private val nav: NavActions,
    private val kind: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Any argument other than a NotifyBannerState throws ClassCastException here,
                // before the banner is cleared.
                val b = p1 as NotifyBannerState
                NotifyCenter.clearBanner()
                if (b.kind == NotifyKind.CS) CsEntryState.showFromSource("app:banner") else nav.push(NavDestination.Notice)
            }
            else -> nav.push(NavDestination.CourseDetail(id = (p1 as OrderItem).courseSetId.toString(), openCatalog = false))
        }
    }
}
