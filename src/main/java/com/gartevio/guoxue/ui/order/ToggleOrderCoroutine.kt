/*
 * Loads full detail for an order and stores it only while that order is still the expanded one.
 */
package com.gartevio.guoxue.ui.order

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.NetworkRequester
import com.gartevio.guoxue.data.orderDetail
import com.gartevio.guoxue.data.OrderItem

private suspend fun toggleOrder(
    order: OrderItem,
    expandedNo: MutableState<String>,
    detail: MutableState<OrderItem?>,
) {
    val r = NetworkRequester.callSafely { orderDetail(NetworkRequester.api, order.orderNo) }
    val body = r.data
    // A stale response for a collapsed order is therefore dropped.
    if (!r.isSuccess || body == null) return

    // 仅当该订单仍处于展开状态时才写入详情。
    val wanted = order.orderNo
    if (expandedNo.value == wanted) detail.value = body
}
