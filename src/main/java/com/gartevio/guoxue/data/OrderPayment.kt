/*
 * Each invocation sends the stored order number to OrderRepo's payOrder, so one instance can be
 * reused.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

/**
 * [OrderRepo] 的付款请求
 *
 * @param [orderNo] 订单号
 */
class OrderPayment(private val orderNo: String){

    suspend operator fun invoke(): ApiResult<OrderPayResult> = OrderRepo.api.payOrder(orderNo)
}
