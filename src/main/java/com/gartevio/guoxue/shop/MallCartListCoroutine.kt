package com.gartevio.guoxue.shop

/** 获取购物车列表的接口调用。 */
internal suspend fun mallCartListCoroutine(repo: MallRepository): ApiResult<CartListData?> =
    repo.api.getCartList()
