package com.gartevio.guoxue.shop

import com.gartevio.guoxue.net.ApiResult

/** 加入购物车的接口调用。 */
internal suspend fun mallCartAddCoroutine(repo: MallRepository, hid: Int, modelId: Int, num: Int): ApiResult<Any> =
    repo.api.addToCart(hid, modelId, num)
