package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState

/** 申请退款：记录目标订单 */
fun OrderRefundSelectAction(order: MallOrder, refundFor: MutableState<MallOrder?>): () -> Unit = {
    refundFor.value = order
}
