/*
 * Declares the Retrofit endpoint that uploads a batch of tracking events as a form-encoded POST,
 * with device, app and session fields sent alongside them.
 */
package com.gartevio.guoxue.track

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface TrackApi {
    /**
     * The events field takes an already serialized JSON string, and the call suspends until it
     * returns the parsed TrackResponse.
     */
    @FormUrlEncoded
    @POST("luopanapi/track/collect")
    suspend fun collect(
        @Header("Authorization") auth: String?,
        @Field("app") app: String,
        @Field("device_id") deviceId: String,
        @Field("platform") platform: String,
        @Field("app_ver") appVer: String,
        @Field("channel") channel: String,
        @Field("os_ver") osVer: String,
        @Field("device_model") deviceModel: String,
        @Field("build_type") buildType: String,
        @Field("session_id") sessionId: String,
        @Field("events") eventsValuesJson: String
    ): TrackResponse
}
