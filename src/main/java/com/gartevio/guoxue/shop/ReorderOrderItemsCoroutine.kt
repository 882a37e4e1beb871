/*
 * Adds every item of the loaded order detail back to the cart, one addCart call each with its hid,
 * modelId and num, then shows the added-to-cart toast.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableState

class ReorderOrderItemsCoroutine(
    private val ctx: Context,
    private val orderDetail: MutableState<MallOrderDetail?>,
    private val repo: MallRepository,
) {
    suspend operator fun invoke() {
            // A null detail or item list still shows the same toast, without adding anything.
            val d = orderDetail.value ?: return StatusViews.showToast(ctx, "已加入购物车")
            val its = d.items ?: return StatusViews.showToast(ctx, "已加入购物车")
            for (it in its) repo.addCart(it.hid, it.modelId, it.num)
            StatusViews.showToast(ctx, "已加入购物车")
        }
}
