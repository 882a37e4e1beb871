/*
 * Fetches the member's order list through safeCall.
 */
package com.gartevio.guoxue.data

suspend fun MemberRepo.orders() = safeCall { api.getOrders() }
