package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.OrderApi

/** 按订单号取订单详情（[api] 为 OrderRepo 持有的接口实例） */
suspend fun orderDetail(api: OrderApi, orderNo: String) = api.getOrderDetail(orderNo)
