package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState

/** 确认收货：记录目标订单 */
fun OrderReceiveSelectAction(order: MallOrder, receiveFor: MutableState<MallOrder?>): () -> Unit = {
    receiveFor.value = order
}
