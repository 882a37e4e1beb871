/*
 * Suspending call that fetches the tracking data for one order id through the repository's api and
 * returns it untyped.
 */
package com.gartevio.guoxue.shop

/** 查询订单物流轨迹。 */
class MallOrderTrackingCoroutine(
    private val repository: MallRepository,
    private val id: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = repository.api.getOrderTracking(id)
}
