/*
 * Declares the Retrofit member endpoints as suspend functions returning ApiResult. They cover
 * profile, orders, plans, coupons per sku, form-posted order creation and a status lookup by order
 * number. Retrofit skips a null @Field, so a null couponId sends no coupon_id at all.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MemberApi {
    /**
     * Takes no parameters; the path is relative to the client's base url.
     */
    @GET("Member/mine")
    suspend fun getMine(): ApiResult<MemberMine>

    @GET("Member/orders")
    suspend fun getOrders(): ApiResult<MemberOrdersData>

    @GET("Member/plans")
    suspend fun getPlans(): ApiResult<MembershipConfig>

    /** 按 sku 查询可用优惠券 */
    @GET("Member/coupons")
    suspend fun getCoupons(@Query("sku") sku: String): ApiResult<MemberCouponsData>

    /**
     * 创建会员订单。coupon_id 可为 null。
     */
    @FormUrlEncoded
    @POST("Member/orderCreate")
    suspend fun createOrder(
        @Field("sku") sku: String,
        @Field("channel") channel: String,
        @Field("coupon_id") couponId: Int?
    ): ApiResult<MemberOrderCreateData>

    /** 查询订单支付状态 */
    @GET("Member/orderStatus")
    suspend fun getOrderStatus(@Query("order_no") orderNo: String): ApiResult<MemberOrderStatusData>
}
