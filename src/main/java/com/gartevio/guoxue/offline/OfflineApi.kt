package com.gartevio.guoxue.offline

import com.gartevio.guoxue.net.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 离线下载相关接口。
 */
interface OfflineApi {
    /** 申请离线许可证。 */
    @FormUrlEncoded
    @POST("Study/offlineGrant")
    suspend fun grantOffline(
        @Field("kind") kind: String,
        @Field("id") id: Int,
        @Field("quality") quality: String,
        @Field("device") device: String,
    ): ApiResult<OfflineGrant?>

    /** 批量校验离线许可证。 */
    @FormUrlEncoded
    @POST("Study/offlineVerify")
    suspend fun verifyLicenses(
        @Field("licenses[]") licenses: List<String>,
    ): ApiResult<OfflineVerifyData>

    /** 释放离线许可。 */
    @FormUrlEncoded
    @POST("Study/offlineRelease")
    suspend fun releaseOffline(
        @Field("kind") kind: String,
        @Field("id") id: Int,
        @Field("device") device: String,
    ): ApiResult<Unit>
}
