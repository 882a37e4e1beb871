/*
 * Fetches the member's order list through safeApiCall.
 */
package com.gartevio.guoxue.data

object MemberRepo {
    suspend fun orders() = safeApiCall { api.getOrders() }
}
