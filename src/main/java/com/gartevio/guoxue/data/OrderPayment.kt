/*
 * Each invocation sends the stored order number to OrderRepo's payOrder, so one instance can be
 * reused.
 */
package com.gartevio.guoxue.data

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.track.normalizePayChannel
import com.gartevio.guoxue.ui.order.PaymentChannel
import com.gartevio.guoxue.ui.order.submitOrder

/**
 * [OrderRepo] 的付款请求
 *
 * @param [orderNo] 订单号
 */
class OrderPayment(private val orderNo: String){

    suspend operator fun invoke(): ApiResult<OrderPayResult> = OrderRepo.api.payOrder(orderNo)

    companion object {
        /** 下单并按所选渠道拉起支付（见 [submitOrder]）；返回服务端是否确认已付。 */
        suspend fun pay(context: Context, planId: Int, channel: PaymentChannel, couponId: Int): Boolean {
            val paid = mutableStateOf(false)
            submitOrder(planId, context, "course_$planId", normalizePayChannel(channel.code), mutableStateOf(channel),
                mutableStateOf(couponId), paid, mutableStateOf(true))
            return paid.value
        }
    }
}
