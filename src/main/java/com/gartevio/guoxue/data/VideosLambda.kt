/*
 * Fetches one page of discovery video groups for a category through ApiClient's API.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiClient

suspend fun videosLambda(cate: Int, page: Int, size: Int): OvResp<VideoPage> {
    return ApiClient.api.listVideos(cate, page, size)
}
