/*
 * Binds one lazy-list row of the live shelf to a ShelfItemCard; the selected tab in tabDelegate
 * decides whether the row acts as a coupon.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.CourseItem
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope

class LiveShelfItemContent(private val items: List<CourseItem>, private val claim: CouponClaimHandler, private val scope: CoroutineScope, private val roomId: Int, private val nav: NavActions, private val onDismiss: () -> Unit, private val tabDelegate: MutableState<Int>) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val it = items[index]
        // Tab 2 is the coupon tab, and only there is the coupon state looked up; on other tabs the
        // card gets null.
        val isCoupon = tabDelegate.value == 2
        val couponState = if (tabDelegate.value == 2) claim.couponStateOf(it) else null
        ShelfItemCard(item = it, isCoupon = isCoupon, couponUi = couponState, onClaim = { claim.claimItem(it) }, onItemClick = { scope.open(it, nav, onDismiss, roomId = roomId) })
    }
}
