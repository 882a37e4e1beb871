package com.gartevio.guoxue.shop

/** 从购物车移除条目的接口调用。 */
internal suspend fun mallCartRemoveCoroutine(repo: MallRepository, cartIds: String): ApiResult<String> =
    repo.api.removeFromCart(cartIds)
