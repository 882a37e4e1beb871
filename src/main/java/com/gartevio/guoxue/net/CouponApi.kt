/*
 * Lists the caller's coupons and redeems one by its code. The code travels as a query parameter on
 * a GET.
 */
package com.gartevio.guoxue.net

import com.gartevio.guoxue.data.CouponItem
import com.gartevio.guoxue.data.RedeemResult
import retrofit2.http.GET
import retrofit2.http.Query

interface CouponApi {
    @GET("Coupon/mine")
    suspend fun getMyCoupons(): ApiResult<List<CouponItem>>

    @GET("Coupon/redeem")
    suspend fun redeemCoupon(@Query("code") code: String): ApiResult<RedeemResult?>
}
