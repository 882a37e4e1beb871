package com.gartevio.guoxue.shop

/** 按状态分页请求商城订单列表。 */
private suspend fun MallRepository.mallOrderList(status: String, page: Int, pageSize: Int) =
    api.getOrderList(status, page, pageSize)
