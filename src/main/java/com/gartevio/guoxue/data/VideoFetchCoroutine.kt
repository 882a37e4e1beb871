package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

/** 视频单条 */
suspend fun ApiRepository.fetchVideo(id: Int): ApiResult<DiscoverVideoDetail?> =
    requestSafely { api.getVideo(id) }
