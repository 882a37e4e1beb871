/*
 * Defers claiming one shelf item until the action is invoked, with no side effects before that.
 */
package com.gartevio.guoxue.ui.live

import com.gartevio.guoxue.data.CourseItem as LiveShelfItem

/** Click action that claims the given shelf item through the claim handler.
 * 点击后通过 claim 处理器领取该货架条目。 */
class ClaimItemAction(private val claim: CouponClaimHandler, private val item: LiveShelfItem) : () -> Unit {
    override fun invoke() { claim.claimCoupon(item) }
}
