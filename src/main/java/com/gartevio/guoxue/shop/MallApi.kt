/*
 * Retrofit interface for the mall backend's address, cart, coupon, comment, order, payment and
 * invoice calls, each a suspend function returning an ApiResult wrapper. The POST calls are
 * form-encoded, so every @Field is sent as a url-encoded pair in the body. The interface keeps no
 * state of its own.
 */
package com.gartevio.guoxue.shop

import com.gartevio.guoxue.net.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MallApi {

    // ===== Address =====
    @GET("Mall/addressList")
    suspend fun getAddressList(): ApiResult<List<MallAddress>>

    @FormUrlEncoded
    @POST("Mall/addressSave")
    suspend fun saveAddress(
        @Field("id") id: Int?,
        @Field("name") name: String,
        @Field("tel") tel: String,
        @Field("province") province: String,
        @Field("city") city: String,
        @Field("county") county: String,
        @Field("address") address: String,
        @Field("is_default") isDefault: Int
    ): ApiResult<Any>

    @FormUrlEncoded
    @POST("Mall/addressDelete")
    suspend fun deleteAddress(@Field("id") id: Int): ApiResult<Unit>

    @FormUrlEncoded
    @POST("Mall/addressSetDefault")
    suspend fun setDefaultAddress(@Field("id") id: Int): ApiResult<Unit>

    // ===== Cart =====
    @GET("Mall/cartList")
    suspend fun getCartList(): ApiResult<MallCartData>

    @FormUrlEncoded
    @POST("Mall/cartAdd")
    suspend fun addToCart(
        @Field("hid") hid: Int,
        @Field("model_id") modelId: Int,
        @Field("num") num: Int
    ): ApiResult<Any>

    /**
     * updateCart sets num for one cart_id, while removeFromCart takes several ids at once.
     */
    @FormUrlEncoded
    @POST("Mall/cartUpdate")
    suspend fun updateCart(
        @Field("cart_id") cartId: Int,
        @Field("num") num: Int
    ): ApiResult<Unit>

    /**
     * cart_ids is a single String, so the caller must join several ids in whatever format the
     * backend parses.
     */
    @FormUrlEncoded
    @POST("Mall/cartRemove")
    suspend fun removeFromCart(@Field("cart_ids") cartIds: String): ApiResult<Any>

    // ===== Coupons =====
    @GET("Mall/coupons")
    suspend fun getCoupons(): ApiResult<MallCouponsData>

    // ===== Goods Comments =====
    @GET("Mall/goodComments")
    suspend fun getGoodComments(
        @Query("good_id") goodId: Int,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("filter") filter: String
    ): ApiResult<GoodCommentsData>

    // ===== Order List =====
    @GET("Mall/orderList")
    suspend fun getOrderList(
        @Query("status") status: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): ApiResult<MallOrderListData>

    @GET("Mall/orderDetail")
    suspend fun getOrderDetail(@Query("id") id: Int): ApiResult<MallOrderDetail>

    /**
     * star and content are passed through unchecked, so callers must keep star within the range
     * the backend accepts.
     */
    @FormUrlEncoded
    @POST("Mall/orderComment")
    suspend fun commentOrder(
        @Field("id") id: Int,
        @Field("star") star: Int,
        @Field("content") content: String
    ): ApiResult<Unit>

    @FormUrlEncoded
    @POST("Mall/orderRefund")
    suspend fun refundOrder(@Field("id") id: Int, @Field("reason") reason: String): ApiResult<Unit>

    /**
     * deleteOrder and confirmOrderReceipt post only the order id and return ApiResult<Unit>, so
     * callers judge success from the wrapper alone.
     */
    @FormUrlEncoded
    @POST("Mall/orderDelete")
    suspend fun deleteOrder(@Field("id") id: Int): ApiResult<Unit>

    @FormUrlEncoded
    @POST("Mall/orderConfirmReceive")
    suspend fun confirmOrderReceipt(@Field("id") id: Int): ApiResult<Unit>

    /**
     * Tracking is fetched separately from orderDetail, using the same order id.
     */
    @GET("Mall/orderTracking")
    suspend fun getOrderTracking(@Query("id") id: Int): ApiResult<MallTracking>

    // ===== Order Create & Pay =====
    @FormUrlEncoded
    @POST("Mall/orderCreate")
    suspend fun createOrder(
        @Field("address_id") addressId: Int,
        @Field("cart_ids") cartIds: String?,
        @Field("coupon_id") couponId: Long,
        @Field("order_note") orderNote: String?,
        @Field("deduction_free") deductionFree: Double?,
        @Field("deduction_integral") deductionIntegral: Double?
    ): ApiResult<MallOrderCreateResp>

    /**
     * channel is a free-form String, so the backend, not this interface, decides which values it
     * accepts.
     */
    @FormUrlEncoded
    @POST("Mall/orderPay")
    suspend fun payOrder(
        @Field("order_id") orderId: Int,
        @Field("channel") channel: String
    ): ApiResult<MallOrderPayResp>

    // ===== Invoice =====
    @GET("Mall/invoiceList")
    suspend fun getInvoiceList(): ApiResult<MallInvoiceListResp>

    @GET("Mall/invoiceOrders")
    suspend fun getInvoiceOrders(): ApiResult<MallInvoiceOrdersResp>

    /**
     * Every parameter is non-null, so each applyInvoice call posts all five form pairs.
     */
    @FormUrlEncoded
    @POST("Mall/invoiceApply")
    suspend fun applyInvoice(
        @Field("order_id") orderId: Int,
        @Field("type") type: Int,
        @Field("title") title: String,
        @Field("tax_no") taxNo: String,
        @Field("email") email: String
    ): ApiResult<Unit>
}
