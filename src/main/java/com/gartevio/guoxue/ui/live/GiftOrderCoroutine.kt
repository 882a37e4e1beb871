/*
 * Places a gift order for a live room and takes it through payment. The order API returns an order
 * number, PayArgsFactory turns it into payment arguments, payAndConfirm runs the payment, and the
 * order-status call confirms whether the order was paid. The submitting flag is cleared on every
 * exit.
 */
package com.gartevio.guoxue.ui.live

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.GiftItem
import com.gartevio.guoxue.data.GiftOrderData
import com.gartevio.guoxue.data.LiveRepo
import com.gartevio.guoxue.data.PayArgsFactory
import com.gartevio.guoxue.data.giftOrderFetch
import com.gartevio.guoxue.data.giftOrderStatus
import com.gartevio.guoxue.pay.payAndConfirm
import com.gartevio.guoxue.pay.pollUntilPaid

/** Gift order coroutine. */
class GiftOrderCoroutine {

    companion object {

        /**
         * Checks gift order status by order number.
         * Used for polling payment status.
         * 
         * @param order Gift order data
         * @return true if the status call succeeded and the order is paid, false otherwise
         */
        private suspend fun checkPaymentStatus(order: GiftOrderData): Boolean {
            val orderNo = order.orderNo
            val result = LiveRepo.safeCall {
                giftOrderStatus(orderNo)
            }
            // A failed call or missing data counts as unpaid, so a status problem reads as "not
            // paid" rather than throwing.
            return result.takeIf { it.isSuccess }?.data?.isPaid ?: false
        }

        /**
         * Submits gift order and payment.
         */
        suspend fun submitGiftOrder(
            vm: LiveRoomViewModel,
            gift: GiftItem,
            context: Context,
            activity: Activity,
            onDismiss: () -> Unit,
            channel: MutableState<String>,
            submitting: MutableState<Boolean>,
        ) {
            try {
                val scene = vm.scene
                val roomId = vm.id
                val giftId = gift.id
                val channelValue = channel.value
                val order = LiveRepo.safeCall {
                    giftOrderFetch(scene, roomId, giftId, channelValue)
                }
                val data = order.data
                // An order is usable only if the call succeeded, returned data and has a non-blank
                // order number. Otherwise the server message is shown, or a fallback text if that
                // message is blank.
                if (!order.isSuccess || data == null || data.orderNo.isBlank()) {
                    val message = order.message
                    showToast(context, if (message.isBlank()) "下单失败" else message)
                    // Only a failed call signals the view model to reload. A successful call with
                    // unusable data just shows the toast.
                    if (!order.isSuccess) vm.reloadSignal.trySend(Unit)
                    return
                }
                val args = PayArgsFactory.buildPayArgs(data, channelValue)
                // If the chosen channel produces no payment data, nothing is paid and a toast asks
                // for another method.
                if (!args.hasPayment()) {
                    showToast(context, "该支付方式暂不可用,请换一种")
                    return
                }
                // The first checker call runs pollUntilPaid over repeated checkPaymentStatus
                // calls, and every later call does a single status check.
                var isFirstPoll = true
                val paid = payAndConfirm(
                    activity, args.wx, args.orderString,
                    "到账确认中,稍后会在聊天区显示",
                    { msg -> showToast(context, msg) },
                    checkPaid = {
                        if (!isFirstPoll) {
                            checkPaymentStatus(data)
                        } else {
                            isFirstPoll = false
                            pollUntilPaid(30, 2000L, { checkPaymentStatus(data) })
                        }
                    },
                    onStatus = {}
                )
                // onDismiss runs only when payAndConfirm reports the order paid.
                if (paid) { onDismiss() }
            } finally {
                // Runs on toast returns, success and thrown errors alike, so submitting is never
                // left set.
                setFlag(submitting, false)
            }
        }
    }
}
