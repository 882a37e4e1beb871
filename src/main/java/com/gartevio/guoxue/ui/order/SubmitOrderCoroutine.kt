/*
 * Creates an order for a plan using the chosen payment channel and coupon, then fetches its
 * payment parameters. From there it either marks the order paid at once, hands payment to
 * payAndConfirm on the current Activity, or reports the channel as unusable. Every failure path
 * records tracking through trackOrderFailure and shows a toast. The finally block resets the
 * submitting flag whichever path returns.
 */
package com.gartevio.guoxue.ui.order

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.NetworkRequester
import com.gartevio.guoxue.data.createOrder
import com.gartevio.guoxue.data.orderDetail
import com.gartevio.guoxue.data.OrderItem
import com.gartevio.guoxue.data.OrderPayment
import com.gartevio.guoxue.pay.PendingPayStore
import com.gartevio.guoxue.pay.payAndConfirm

suspend fun submitOrder(
    planId: Int,
    context: Context,
    tSku: String,
    tPay: String,
    channel: MutableState<PaymentChannel>,
    selectedCouponId: MutableState<Int>,
    paidDone: MutableState<Boolean>,
    submitting: MutableState<Boolean>
) {
    try {
        // 1) 创建订单(携带选中的优惠券)
        val create = NetworkRequester.callSafely {
            createOrder(
                planId,
                channel.value.code,
                selectedCouponId.value.takeIf { it > 0 }
            )
        }
        if (!create.isSuccess || create.data == null) {
            trackPayFail(tSku, tPay)
            Toast.makeText(context, create.msg.ifBlank { "下单失败" }, Toast.LENGTH_SHORT).show()
            return
        }
        val orderNo = create.data.orderNo

        // 2) 获取支付参数
        val pay = NetworkRequester.callSafely { OrderPayment(orderNo)() }
        if (!pay.isSuccess || pay.data == null) {
            trackPayFail(tSku, tPay)
            Toast.makeText(context, pay.msg.ifBlank { "支付发起失败" }, Toast.LENGTH_SHORT).show()
            return
        }
        val info = pay.data
        // Payment needs an Activity; a plain Context yields null here, which only matters in the
        // payable branch.
        val activity = context as? Activity
        when {
            // 已到账 → 直接视为购买成功
            info.isPaid -> {
                trackPay(tSku, tPay, "success", orderNo)
                paidDone.value = true
            }
            // The order counts as payable when payParams reports valid or a non-blank orderString
            // is present. If neither holds, the else branch treats the channel as unavailable.
            info.payParams?.isValid() == true || info.orderString.isNotBlank() -> {
                if (activity == null) {
                    trackPayFail(tSku, tPay)
                    Toast.makeText(context, "无法发起支付", Toast.LENGTH_SHORT).show()
                    return
                }
                // 记待支付订单与埋点信息
                PendingPayStore.savePendingCourse(context, orderNo)
                PendingPayStore.savePendingTrack(context, tSku, tPay)
                val ok = payAndConfirm(
                    activity,
                    wxParams = info.payParams,
                    orderString = info.orderString,
                    failMessage = "到账确认中,稍后到「我的订单」查看",
                    onMessage = { msg -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show() },
                    checkPaid = {
                        val d: OrderItem? = NetworkRequester.callSafely { orderDetail(NetworkRequester.api, orderNo) }.data
                        d?.payStatus == "paid"
                    },
                    onStatus = { status ->
                        trackPay(tSku, tPay, status, orderNo)
                    }
                )
                // When ok is false, the pending records stay stored and paidDone is left
                // unchanged.
                if (ok) {
                    PendingPayStore.clearPending(context)
                    paidDone.value = true
                }
            }
            else -> {
                trackPayFail(tSku, tPay)
                Toast.makeText(context, "该支付方式暂不可用,请换一种", Toast.LENGTH_SHORT).show()
            }
        }
    } finally {
        // Runs even after the early returns, so the submitting flag is released on every path.
        submitting.value = false
    }
}
