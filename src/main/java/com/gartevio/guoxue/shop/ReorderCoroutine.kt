/*
 * Adds each item of a past order back to the cart, one call per item, then shows a confirmation
 * toast.
 */
package com.gartevio.guoxue.shop

import android.content.Context

suspend fun ReorderCoroutine(order: MallOrder, ctx: Context, repo: MallRepository) {
    for (it in order.items) repo.callWithRetry {
        api.addToCart(it.hid, it.modelId, it.num)
    }
    StatusViews.toast(ctx, "已加入购物车")
}
