package com.gartevio.guoxue.data

/** 视频单条 */
suspend fun ApiRepository.fetchVideo(id: Int): Result<VideoItem> =
    call { api.getVideo(id) }
