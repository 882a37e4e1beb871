/*
 * Two certificate endpoints: the caller's certificate list, and the detail of one certificate by
 * id, whose data may be null.
 */
package com.gartevio.guoxue.net

import com.gartevio.guoxue.data.CertDetail
import com.gartevio.guoxue.data.CertItem
import retrofit2.http.GET
import retrofit2.http.Query

interface CertApi {
    @GET("Cert/mine")
    suspend fun getMyCerts(): ApiResult<List<CertItem>>

    @GET("Cert/detail")
    suspend fun getCertDetail(@Query("id") id: Int): ApiResult<CertDetail?>
}
