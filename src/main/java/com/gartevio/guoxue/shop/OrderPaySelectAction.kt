package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState

/** 去付款：记录目标订单 */
fun OrderPaySelectAction(order: MallOrder, payFor: MutableState<MallOrder?>): () -> Unit = {
    payFor.value = order
}
