/*
 * Sends the watch seconds for a video and visitor to ApiClient's API, always tagging the source as
 * app.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiClient

/**
 * 上报一段视频的观看时长（秒）。
 */
suspend fun watchReportLambda(id: Int, visitorId: String, seconds: Int): OvResp<Any> {
    return ApiClient.api.reportWatch(id, visitorId, seconds, "app")
}
