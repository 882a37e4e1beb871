package com.gartevio.guoxue.shop

import com.gartevio.guoxue.net.ApiResult

/** 从购物车移除条目的接口调用。 */
internal suspend fun mallCartRemoveCoroutine(repo: MallRepository, cartIds: String): ApiResult<Any> =
    repo.api.removeFromCart(cartIds)
