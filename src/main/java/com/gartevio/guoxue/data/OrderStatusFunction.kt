/*
 * Invoking it queries one order's status by number via MemberRepo.
 */
package com.gartevio.guoxue.data

/** 单个订单状态查询 */
class OrderStatusFunction(private val orderNo: String) {
    suspend operator fun invoke() = MemberRepo.api.getOrderStatus(orderNo)
}
