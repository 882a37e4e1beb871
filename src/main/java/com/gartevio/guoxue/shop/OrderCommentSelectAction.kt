package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState

/** 去评价：记录目标订单 */
fun OrderCommentSelectAction(order: MallOrder, commentFor: MutableState<MallOrder?>): () -> Unit = {
    commentFor.value = order
}
