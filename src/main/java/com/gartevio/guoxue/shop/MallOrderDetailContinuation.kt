package com.gartevio.guoxue.shop

/** 按订单 id 请求商城订单详情。 */
private suspend inline fun MallRepository.mallOrderDetail(id: Int) =
    api.getOrderDetail(id)
