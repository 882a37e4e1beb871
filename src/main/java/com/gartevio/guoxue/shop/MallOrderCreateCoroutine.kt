/*
 * Suspending call that creates a mall order through the repository's API from the address, cart
 * ids, coupon and note, and returns the API result unchanged.
 */
package com.gartevio.guoxue.shop

import com.gartevio.guoxue.net.ApiResult

/**
 * 商城下单：按地址、购物车条目、优惠券与备注创建订单。
 */
internal class MallOrderCreateCoroutine(
    private val repo: MallRepository,
    private val addressId: Int,
    private val cartIds: String?,
    private val couponId: Long,
    private val orderNote: String?,
) : suspend () -> ApiResult<MallOrderCreateResp> {
    override suspend fun invoke(): ApiResult<MallOrderCreateResp> =
        repo.api.createOrder(
            addressId, cartIds,
            couponId, orderNote, null, null,
        )
}
