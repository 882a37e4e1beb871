package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState

/** 删除订单：记录目标订单 */
fun OrderDeleteSelectAction(order: MallOrder, deleteFor: MutableState<MallOrder?>): () -> Unit = {
    deleteFor.value = order
}
