/*
 * Holds the shop API, obtained once from ApiProvider when the repository is built, and runs every
 * request, such as category listing, through call. The mall calls (orders, tracking, invoices,
 * cart) go through the main backend's MallApi and callWithRetry.
 */
package com.gartevio.guoxue.shop

import com.gartevio.guoxue.net.ApiClient2
import com.gartevio.guoxue.net.ApiResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/**
 * 拉取封装：失败重试1次，仍失败则统一返回友好提示。
 */
class ShopRepository {
    val api: ShopApi = ApiProvider.api
    val mall: MallApi by lazy { ApiClient2.create2(MallApi::class.java) }

    internal suspend fun category(
        cat: Int, sub: Int?, priceId: Int?, sort: String, page: Int, pageSize: Int
    ): ShopResult<ShopCategoryData> = call { api.getCategory(cat, sub, priceId, sort, page, pageSize) }

    suspend fun searchProducts(keyword: String, sort: String, page: Int, pageSize: Int): ShopResult<ShopCategoryData> =
        call { api.search(keyword, sort, page, pageSize) }

    suspend fun productDetail(id: Int): ShopResult<ShopProductDetail> = call { api.getProduct(id) }

    internal suspend fun <T> call(block: suspend () -> ShopResult<T>): ShopResult<T> {
        repeat(2) { i ->
            try {
                return block()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // Only the first failure waits 500 ms; a second exception skips the wait and ends
                // the loop.
                if (i == 0) delay(500)
            }
        }
        // Code -1 with a null payload marks this fallback, so an Exception thrown by block, other
        // than a cancellation, never reaches the caller.
        return ShopResult(-1, "error", "网络异常,请稍后重试", null)
    }

    /** The same two tries as call, for the mall's ApiResult calls; block gets this repository. */
    suspend fun <T> callWithRetry(block: suspend (ShopRepository) -> ApiResult<T>): ApiResult<T> {
        repeat(2) { i ->
            try {
                return block(this)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                if (i == 0) delay(500)
            }
        }
        return ApiResult(-1, "网络异常,请稍后重试", null)
    }

    /** The order detail screen's calls: each answers its data, or throws with the server's message. */
    private suspend fun <T> orThrow(block: suspend (ShopRepository) -> ApiResult<T>): T? {
        val r = callWithRetry(block)
        if (!r.isSuccess) throw IllegalStateException(r.msg.ifBlank { "操作失败" })
        return r.data
    }

    suspend fun orderDetail(id: Int): MallOrderDetail = orThrow { it.mallOrderDetail(id) } ?: throw IllegalStateException("加载失败")
    suspend fun deleteOrder(id: Int) = orThrow { it.mallOrderDelete(id) }
    suspend fun refund(id: Int, reason: String) = orThrow { it.mallOrderRefund(id, reason) }

    /** One page of a product's reviews under a filter (all / good / bad); throws when the call fails. */
    suspend fun getGoodComments(goodId: Int, filter: String, page: Int): GoodCommentsData {
        val r = callWithRetry { mall.getGoodComments(goodId, page, 10, filter) }
        return r.data?.takeIf { r.isSuccess } ?: throw IllegalStateException(r.msg)
    }

    suspend fun mallOrderDetail(id: Int) = mall.getOrderDetail(id)
    suspend fun apiGetOrder(id: Int) = mall.getOrderDetail(id)
    suspend fun apiPayOrder(orderId: Int, channel: String) = mall.payOrder(orderId, channel)
    suspend fun mallOrderTracking(id: Int) = mall.getOrderTracking(id)
    suspend fun mallOrderDelete(id: Int) = mall.deleteOrder(id)
    suspend fun mallOrderRefund(id: Int, reason: String) = mall.refundOrder(id, reason)
    suspend fun confirmReceive(id: Int) = mall.confirmOrderReceipt(id)
    suspend fun mallOrderComment(id: Int, star: String, content: String) = mall.commentOrder(id, star.toIntOrNull() ?: 5, content)
    suspend fun mallCart() = mall.getCartList()
    suspend fun mallCartRemove(cartIds: String) = mall.removeFromCart(cartIds)

    /** Tracking for the logistics page; a failed answer becomes a failure with its message. */
    suspend fun queryTracking(orderId: Int): Result<MallTracking> {
        val r = callWithRetry { mall.getOrderTracking(orderId) }
        val d = r.data
        return if (r.isSuccess && d != null) Result.success(d) else Result.failure(Exception(r.msg.ifBlank { "加载失败" }))
    }

    suspend fun listInvoices(): List<MallInvoice> = callWithRetry { mall.getInvoiceList() }.data?.list ?: emptyList()

    suspend fun invoiceableOrders(): List<MallInvoiceOrder> = callWithRetry { mall.getInvoiceOrders() }.data?.list ?: emptyList()

    suspend fun applyInvoice(o: MallInvoiceOrder, info: InvoiceInfo): Boolean =
        callWithRetry { mall.applyInvoice(o.orderId, info.type, info.title, info.taxNo, info.email) }.isSuccess
}
