/*
 * Submits a refund request with a reason, calling the API directly.
 */
package com.gartevio.guoxue.shop

private suspend fun MallOrderRefundCoroutine(repo: MallRepository, id: Int, reason: String): Networkresult<Unit>? = repo.api.refundOrder(id, reason)
