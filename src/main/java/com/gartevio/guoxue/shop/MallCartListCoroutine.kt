package com.gartevio.guoxue.shop

import com.gartevio.guoxue.net.ApiResult

/** 获取购物车列表的接口调用。 */
internal suspend fun mallCartListCoroutine(repo: MallRepository): ApiResult<MallCartData> =
    repo.api.getCartList()
