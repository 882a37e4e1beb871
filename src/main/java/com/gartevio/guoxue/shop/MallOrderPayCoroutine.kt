/*
 * Requests payment for an order through the given channel, calling the API directly.
 */
package com.gartevio.guoxue.shop

private suspend fun MallOrderPayCoroutine(repo: MallRepository, orderId: Int, channel: String): com.gartevio.guoxue.net.ApiResult<MallOrderPayResp>? = repo.api.payOrder(orderId, channel)
