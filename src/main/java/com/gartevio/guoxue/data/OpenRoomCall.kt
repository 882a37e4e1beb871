package com.gartevio.guoxue.data

/**
 * 按视频 id 打开直播间。
 */
suspend fun openRoomCall(videoId: Int) = LiveRepo.api.getOpenRoom(videoId)
