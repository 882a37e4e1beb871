package com.gartevio.guoxue.shop

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 在 scope 中启动协程处理该订单 */
fun OrderLaunchAction(order: MallOrder, scope: CoroutineScope, ctx: Context, repo: MallRepository): () -> Unit = {
    scope.launch { ReorderCoroutine(order, ctx, repo) }
}
