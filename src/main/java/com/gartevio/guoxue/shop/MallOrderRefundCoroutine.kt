/*
 * Submits a refund request with a reason, calling the API directly.
 */
package com.gartevio.guoxue.shop

private suspend fun MallOrderRefundCoroutine(repo: MallRepository, id: Int, reason: String): com.gartevio.guoxue.net.ApiResult<Unit>? = repo.api.refundOrder(id, reason)
