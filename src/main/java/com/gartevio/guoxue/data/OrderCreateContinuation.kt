package com.gartevio.guoxue.data

// 优惠券 id 不大于 0 时不传
suspend fun MemberRepo.orderCreate(
    sku: String,
    channel: String,
    couponId: Int,
) = safeCall { api.createOrder(sku, channel, couponId.takeIf { it > 0 }) }
