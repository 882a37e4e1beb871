package com.gartevio.guoxue.data

/**
 * 按视频 id 打开直播间。
 */
suspend fun openRoom(videoId: Int) = LiveRepo.api.getOpenRoom(videoId)
