/*
 * Suspending call that returns the API's delete result without checking it.
 */
package com.gartevio.guoxue.shop

import com.gartevio.guoxue.net.ApiResult

/** 删除指定订单 */
internal class MallOrderDeleteCoroutine(
    private val repo: MallRepository,
    private val id: Int,
) : suspend () -> ApiResult<Any> {
    override suspend fun invoke(): ApiResult<Any> =
        repo.api.deleteOrder(id)
}
