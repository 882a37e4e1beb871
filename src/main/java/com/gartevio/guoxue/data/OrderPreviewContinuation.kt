package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.Resp

/** 订单预览;couponId 为空或非正时不传。 */
suspend fun OrderRepo.previewContinuation(
    planId: Int,
    couponId: Int?,
): Resp<OrderPreview> = api.previewOrder(planId, couponId.takeIf { it != null && it > 0 })
