/*
 * Suspends while querying a gift order's status by its order number through LiveRepo's API.
 */
package com.gartevio.guoxue.data

suspend fun giftOrderStatus(
    orderNo: String,
) = LiveRepo.api.getGiftOrderStatus(orderNo)
