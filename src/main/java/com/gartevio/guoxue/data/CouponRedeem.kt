/*
 * Redeems a coupon code after trimming and upper-casing it, so " ab12 " becomes "AB12".
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

class CouponRedeem(private val code: String) {
    suspend fun redeem(): ApiResult<RedeemResult?> {
        val input = code.trim().uppercase()
        return RemoteCallWrapper.api.redeemCoupon(input)
    }
}
