/*
 * Declares the one badge poll, a GET of Cms/notifyBadge returning NotifyBadgeData.
 */
package com.gartevio.guoxue.net

import com.gartevio.guoxue.data.NotifyBadgeData
import retrofit2.http.GET

/**
 * 角标轮询（客服未读、通知未读、最新通知）。
 */
interface NotifyApi {
    @GET("Cms/notifyBadge")
    suspend fun cmsNotifyBadge(): ApiResult<NotifyBadgeData>
}
