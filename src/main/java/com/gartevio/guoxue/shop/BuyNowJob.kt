/*
 * Buys one SKU at once by adding it to the cart, then reloading the cart list to find the matching
 * line. It then opens order confirm with only that cart id. Either failure shows a toast and
 * stops.
 */
package com.gartevio.guoxue.shop

import com.gartevio.guoxue.ui.nav.NavDestination

internal class BuyNowJob(
    private val mallRepo: MallRepository,
    private val skuId: Int,
    private val num: Int,
    private val context: android.content.Context,
    private val nav: com.gartevio.guoxue.ui.nav.NavActions,
) {
    suspend fun buyNow() {
        val hid = ShopStateHolder.productId
        val add = mallRepo.callWithRetry { mallCartAddCoroutine(mallRepo, hid, skuId, num) }
        if (!add.isSuccess) {
            StatusViews.toast(context, add.msg.ifBlank { "操作失败" })
            return
        }
        val list = mallRepo.callWithRetry { mallCartListCoroutine(mallRepo) }
        // The line must match both the product id and the SKU. If several lines match, the first
        // one wins.
        val target = list.data?.list?.firstOrNull { it.hid == hid && it.modelId == skuId }
        if (target == null) {
            StatusViews.toast(context, "操作失败")
            return
        }
        ShopStateHolder.orderCartIds = target.cartId.toString()
        // The picked address id is reset to 0 before confirm opens.
        ShopStateHolder.pickedAddressId = 0
        nav.push(NavDestination.ShopOrderConfirm)
    }
}
