/*
 * Derives each shelf coupon's claim button and performs claims. Both jobs work on two snapshot
 * maps keyed by resId. overrides holds claim states returned by the server, and these take
 * precedence over the item's own state. pending marks claims still in flight. Compose readers of
 * these maps recompose when a claim starts, finishes or changes state.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.gartevio.guoxue.ToastCallback
import com.gartevio.guoxue.data.LiveCouponClaimResult
import com.gartevio.guoxue.data.LiveRepo
import com.gartevio.guoxue.data.CourseItem as LiveShelfItem
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CouponClaimHandler(
        private val overrides: SnapshotStateMap<Int, String>,
        private val pending: SnapshotStateMap<Int, Boolean>,
        private val roomId: Int,
        private val nav: NavActions,
        private val scope: CoroutineScope,
        private val toast: ToastCallback) {
    fun couponStateOf(item: LiveShelfItem): CouponClaimStates.Button {
        // A server-returned state wins over item.claimState, so after a successful claim the
        // button reflects the new state without reloading the shelf.
        val state = overrides[item.resId] ?: item.claimState;
        val inFlight = pending[item.resId] == true;
        return CouponClaimStates.claimButton(state, inFlight);
    }

    fun claimCoupon(item: LiveShelfItem) {
        // The checks run in order: disabled button, then login, then in-flight guard. A logged-out
        // user is sent through nav.onLogout and nothing is marked pending.
        if (!couponStateOf(item).enabled) return
        if (!AuthStore.isLoggedIn()) {
            nav.onLogout()
            return
        }
        val itemId = item.resId
        if (pending[itemId] == true) return  // ← 防重入
        pending[itemId] = true
        scope.launch {
            val result = LiveRepo.claimCoupon(roomId, itemId)
            pending[itemId] = false              // ← 完成后务必复位
            // The result data may be absent; then a null state goes to claimOutcome, and the
            // override below is left untouched.
            val outcome = CouponClaimStates.claimOutcome(result.code, result.msg, (result.data as LiveCouponClaimResult?)?.claimState);

            outcome.state?.let { s ->
                overrides[itemId] = s
            }
            // A blank message shows no toast.
            if (outcome.toast.isNotBlank()) toast.invoke(outcome.toast)
        }
    }
}
