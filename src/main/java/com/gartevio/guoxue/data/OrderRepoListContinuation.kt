/*
 * Loads one page of store order rows from the order API.
 */
package com.gartevio.guoxue.data

suspend fun OrderRepo.list(page: Int): ListResp<StoreOrderRow>? = api.listOrders(page)
