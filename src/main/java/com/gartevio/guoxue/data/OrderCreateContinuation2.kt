/*
 * Creates an order, sending null for any coupon id not above zero.
 */
package com.gartevio.guoxue.data

suspend fun createOrder(planId: Int, channel: String, couponId: Int?) = OrderRepo.api.createOrder(planId, channel, couponId?.takeIf { it > 0 })
