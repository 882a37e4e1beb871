/*
 * Bundles the checkout screen's data and callbacks into one value and derives the chosen meal and
 * coupon from it.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.data.CouponBrief
import com.gartevio.guoxue.data.MemberMeal

class CheckoutState(
    val meals: List<MemberMeal>,
    val selectedSku: String,
    val onSelect: (String) -> Unit,
    val channels: List<String>,
    val channel: String,
    val onChannel: (String) -> Unit,
    val submitting: Boolean,
    val paidDone: Boolean,
    val loggedIn: Boolean,
    val onPay: () -> Unit,
    val onShowOrders: () -> Unit,
    val coupons: List<CouponBrief>,
    val selectedCouponId: Int,
    val onPickCoupon: (Int) -> Unit,
    val onRedeem: (() -> Unit)?
) {
    /**
     * Recomputed on each read; null when no meal has the selected sku, and the first match wins on
     * duplicate skus.
     */
    val selectedMeal: MemberMeal?
        get() = meals.firstOrNull { it.sku == selectedSku }

    /**
     * An id of zero or below means no coupon, so it yields null even if a coupon carries that id.
     */
    val selectedCoupon: CouponBrief?
        get() = coupons.firstOrNull { it.couponId == selectedCouponId && selectedCouponId > 0 }

    // 会员页各版式读的别名。
    val plans: List<MemberMeal> get() = meals
    val selectedPlanId: String get() = selectedSku
    val selectedPlan: MemberMeal? get() = selectedMeal
    val onSelectPlan: (String) -> Unit get() = onSelect
    val payMethods: List<String> get() = channels
    val selectedPayMethod: String get() = channel
    val onSelectPayMethod: (String) -> Unit get() = onChannel
    val isPaying: Boolean get() = submitting
    val paySuccess: Boolean get() = paidDone
    val isPaidDone: Boolean get() = paidDone
    val isLoggedIn: Boolean get() = loggedIn
    val onShowHistory: () -> Unit get() = onShowOrders
    val onRecordsClick: () -> Unit get() = onShowOrders
    val onSelectCoupon: (Int) -> Unit get() = onPickCoupon

    /** 开通按钮：暂无可购套餐时给提示，否则去支付。 */
    fun openCheckout(onHint: () -> Unit) = if (meals.isEmpty()) onHint() else onPay()
}
