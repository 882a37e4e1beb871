/*
 * Retrofit interface for the shop's home, category, product and search GET endpoints, each
 * returning a ShopResult wrapper.
 */
package com.gartevio.guoxue.shop

import retrofit2.http.GET
import retrofit2.http.Query

interface ShopApi {

    @GET("shop/home")
    suspend fun getHome(): ShopResult<ShopHomeData>

    /**
     * Retrofit omits the sub and price_id query parameters when they are null; category and search
     * share the ShopCategoryData paging shape.
     */
    @GET("shop/category")
    suspend fun getCategory(
        @Query("cat") catId: Int,
        @Query("sub") subId: Int?,
        @Query("price_id") priceId: Int?,
        @Query("sort") sort: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): ShopResult<ShopCategoryData>

    @GET("shop/product")
    suspend fun getProduct(@Query("id") id: Int): ShopResult<ShopProductDetail>

    @GET("shop/search")
    suspend fun search(
        @Query("kw") keyword: String,
        @Query("sort") sort: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): ShopResult<ShopCategoryData>
}
