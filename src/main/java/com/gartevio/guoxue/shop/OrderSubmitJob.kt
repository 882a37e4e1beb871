/*
 * Places a mall order from the confirm screen's state and routes the result. submit() reads the
 * cart ids kept in ShopStateHolder, the note and the picked coupon, and sends one create-order
 * call with retry. On success, any invoice is saved and submitted in its own coroutine on
 * payScope, so navigation does not wait for it. An order that needs payment is handed back through
 * createdOrder; otherwise the app opens the order detail.
 */
package com.gartevio.guoxue.shop

import com.gartevio.guoxue.ui.nav.NavDestination
import kotlinx.coroutines.launch

/** Order submission from the order confirm screen. */
internal class OrderSubmitJob(
    private val repo: MallRepository,
    private val address: MallAddress,
    private val context: android.content.Context,
    private val nav: com.gartevio.guoxue.ui.nav.NavActions,
    private val note: androidx.compose.runtime.MutableState<String>,
    private val pickedCoupon: androidx.compose.runtime.MutableState<MallCouponDto?>,
    private val submitting: androidx.compose.runtime.MutableState<Boolean>,
    private val invoiceInfo: androidx.compose.runtime.MutableState<InvoiceInfo?>,
    private val payScope: kotlinx.coroutines.CoroutineScope,
    private val createdOrder: androidx.compose.runtime.MutableState<MallOrderCreateResp?>,
) {
    suspend fun submit() {
        // A blank cart-id string becomes null instead of being sent empty; the remark below
        // follows the same rule.
        val cids = ShopStateHolder.orderCartIds.takeIf { it.isNotBlank() }
        val buyerRemark = note.value.trim().takeIf { it.isNotBlank() }
        // When no coupon is picked, coupon id 0 is sent.
        val result = repo.callWithRetry {
            MallOrderCreateCoroutine(repo, address.id, cids, pickedCoupon.value?.couponId ?: 0, buyerRemark)()
        }
        // Cleared before the result is read, so the flag resets on failure as well as on success.
        submitting.value = false
        val data = result.data
        when {
            result.isSuccess && data != null -> {
                val created = data
                // persist invoice info and submit it for the new order
                invoiceInfo.value?.let { inv ->
                    saveInvoiceInfo(context, inv)
                    payScope.launch {
                        InvoiceSaveJob(repo, created, inv).save()
                    }
                }
                if (created.needPay) {
                    createdOrder.value = created
                } else {
                    // no payment due: straight to detail
                    StatusViews.toast(context, "下单成功")
                    // The order id is stored before navigating, and the detail screen is pushed
                    // right after popToRoot.
                    ShopStateHolder.orderId = created.orderId
                    nav.popToRoot()
                    nav.push(NavDestination.ShopOrderDetail)
                }
            }
            else -> StatusViews.toast(context, result.msg.ifBlank { "下单失败" })
        }
    }
}
