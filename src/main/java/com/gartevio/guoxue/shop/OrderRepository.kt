/*
 * The mall order calls of the order list and order detail screens, each through ShopRepository's
 * two tries. listOrders throws when a page fails; every action answers whether the server took it.
 */
package com.gartevio.guoxue.shop

/** 订单列表中的一笔商城订单。 */
typealias Order = MallOrder

class OrderRepository {
    private val shop = ShopRepository()

    /** One page of the orders under a status key of ORDER_TABS. */
    suspend fun listOrders(status: String, page: Int): MallOrderListData {
        val r = shop.callWithRetry { it.mall.getOrderList(status, page, 10) }
        return r.data?.takeIf { r.isSuccess } ?: throw IllegalStateException(r.msg)
    }

    /** 再次购买: the order's items go back into the cart. */
    suspend fun reorder(id: Int): Boolean {
        val order = shop.callWithRetry { it.mallOrderDetail(id) }.data ?: return false
        return order.items.all { item -> shop.callWithRetry { it.mall.addToCart(item.hid, item.modelId, item.num) }.isSuccess }
    }

    suspend fun applyRefund(id: Int, reason: String): Boolean = shop.callWithRetry { it.mallOrderRefund(id, reason) }.isSuccess

    suspend fun deleteOrder(id: Int): Boolean = shop.callWithRetry { it.mallOrderDelete(id) }.isSuccess

    suspend fun confirmReceive(id: Int): Boolean = shop.callWithRetry { it.confirmReceive(id) }.isSuccess

    suspend fun submitReview(id: Int, rating: Int, content: String): Boolean =
        shop.callWithRetry { it.mall.commentOrder(id, rating, content) }.isSuccess
}
