package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.Resp

/** 订单预览;couponId 为空或非正时不传。 */
suspend fun OrderRepo.previewContinuation(
    planId: Int,
    couponId: Int?,
): Resp<OrderPreview> = api.previewOrder(planId, couponId.takeIf { it != null && it > 0 })

/** The same preview bound to one plan and coupon, run when invoked. */
class OrderPreviewContinuation(private val planId: Int, private val couponId: Int?) : suspend () -> Resp<OrderPreview> {
    override suspend fun invoke() = OrderRepo.previewContinuation(planId, couponId)
}
