/*
 * Loads full detail for a tapped order and stores it only if that order is still selected, so a
 * slow earlier response cannot overwrite a newer selection.
 */
package com.gartevio.guoxue.ui.order

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.NetworkRequester
import com.gartevio.guoxue.data.orderDetail
import com.gartevio.guoxue.data.OrderItem

private suspend fun selectOrder(
    order: OrderItem,
    selectedOrderNo: MutableState<String>,
    selectedDetail: MutableState<OrderItem?>,
) {
    val r = NetworkRequester.callSafely { orderDetail(NetworkRequester.api, order.orderNo) }
    val body = r.data
    // On failure or a missing body, the existing detail is left unchanged.
    if (!r.isSuccess || body == null) return

    // 仅当该订单仍被选中时才写入详情。
    val wanted = order.orderNo
    if (selectedOrderNo.value == wanted) selectedDetail.value = body
}
