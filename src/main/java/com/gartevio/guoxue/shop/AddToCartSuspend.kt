/*
 * Adds a SKU to the cart for the product ShopStateHolder currently holds, using the repository's
 * retry wrapper. It then toasts success, or the server message with a generic failure fallback.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import kotlinx.coroutines.CoroutineScope

class AddToCartSuspend(val mallRepo: MallRepository, val skuId: Int, val num: Int, val ctx: Context) : suspend (CoroutineScope) -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        val pid = ShopStateHolder.productId
        
        val result = mallRepo.callWithRetry { mallCartAddCoroutine(this, pid, skuId, num) }
        
        val toastText = when {
            result.isSuccess -> "已加入购物车"
            else -> result.msg.ifBlank { "加入失败" }
        }
        StatusViews.toast(ctx, toastText)
    }
}
