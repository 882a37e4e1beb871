/*
 * Loads one page of store order rows from the order API.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

suspend fun OrderRepo.list(page: Int): ApiResult<OrderListData> = api.listOrders(page)
