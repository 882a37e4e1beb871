package com.gartevio.guoxue.shop

/** 加入购物车的接口调用。 */
internal suspend fun mallCartAddCoroutine(repo: MallRepository, hid: Int, modelId: Int, num: Int): ApiResult<String> =
    repo.api.addToCart(hid, modelId, num)
