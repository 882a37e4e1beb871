/*
 * Fetches the coupon list for one SKU through MemberRepo's API.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

class CouponsSkuFetch(private val sku: String) {
    suspend fun fetch(): ApiResult<MemberCouponsData> =
        MemberRepo.api.getCoupons(sku)
}
