/*
 * Wraps the mall cart calls for updating, removing and adding, so each goes through callWithRetry
 * and returns an ApiResult even when the request throws.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import com.gartevio.guoxue.net.ApiClient2
import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

/** One cart line of an order being placed. */
data class SubmitOrderItemDto(val cartId: Int, val num: Int)

class MallRepository {
    val api: MallApi = ApiClient2.create2(MallApi::class.java)

    suspend fun updateCartNum(cartId: Int, num: Int) = callWithRetry { api.updateCart(cartId, num) }

    suspend fun removeCart(cartIds: String) = callWithRetry { api.removeFromCart(cartIds) }

    suspend fun addCart(hid: Int, modelId: Int, num: Int) = callWithRetry { api.addToCart(hid, modelId, num) }

    /** The first comments of a product for the product page's preview; null when the call fails. */
    suspend fun goodComments(productId: Int): GoodCommentsData? =
        callWithRetry { api.getGoodComments(productId, 1, 2, "all") }.data

    /** The SKU sheet's confirm: ADD puts the SKU in the cart, BUY goes through BuyNowJob to checkout. */
    suspend fun submit(ctx: Context, mode: CartAction, sku: ShopSku?, num: Int, nav: NavActions) {
        val skuId = sku?.id ?: 0
        if (mode == CartAction.BUY) {
            BuyNowJob(this, skuId, num, ctx, nav).buyNow()
            return
        }
        coroutineScope { AddToCartSuspend(this@MallRepository, skuId, num, ctx)(this) }
    }

    suspend fun cartList() = api.getCartList()
    suspend fun fetchAddresses() = api.getAddressList()
    suspend fun addressList() = api.getAddressList()
    suspend fun coupons() = api.getCoupons()

    /** Creates the order for these cart lines; a chosen invoice is registered for the new order. */
    suspend fun orderSubmit(items: List<SubmitOrderItemDto>, addressId: Int, couponId: Long?, invoice: InvoiceInfo?, remark: String): ApiResult<MallOrderCreateResp> {
        val r = api.createOrder(addressId, items.joinToString(",") { it.cartId.toString() }, couponId ?: 0, remark.trim(), null, null)
        val created = r.data
        if (r.isSuccess && created != null && invoice != null) {
            runCatching { api.applyInvoice(created.orderId, invoice.type, invoice.title, invoice.taxNo, invoice.email) }
        }
        return r
    }

    // Two attempts; waits 500 ms after the first failure before retrying.
    suspend fun receiveGoods(id: Int) = callWithRetry { api.confirmOrderReceipt(id) }
    suspend fun mallOrderDelete(id: Int) = callWithRetry { api.deleteOrder(id) }
    suspend fun mallOrderRefund(id: Int, reason: String) = callWithRetry { api.refundOrder(id, reason) }
    suspend fun mallOrderComment(id: Int, star: Int, content: String) = callWithRetry { api.commentOrder(id, star, content) }

    suspend fun <T> callWithRetry(block: suspend MallRepository.() -> ApiResult<T>): ApiResult<T> {
        // Only thrown exceptions trigger the retry, and a failed ApiResult is returned as is. Two
        // throws in a row fall through to the fallback result with code -1 and null data.
        repeat(2) { retry ->
            try {
                return block()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                if (retry == 0) delay(500)
            }
        }
        return ApiResult(-1, "网络异常,请稍后重试", null)
    }
}
