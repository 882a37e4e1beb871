/*
 * Reports whether an order counts as paid: the pay flag is 1 or the status is at least 10. Missing
 * details give false.
 */
package com.gartevio.guoxue.shop

private suspend fun PayStatusCheck(repo: MallRepository, orderId: Int): Boolean {
    val detail = repo.callWithRetry {
        api.getOrderDetail(orderId)
    }.data
    return detail != null && (detail.payStatu == 1 || detail.statu >= 10)
}
