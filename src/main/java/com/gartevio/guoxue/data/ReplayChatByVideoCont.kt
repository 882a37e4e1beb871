package com.gartevio.guoxue.data

/** 按视频 id 拉回放聊天（走 [LiveRepo.api]） */
suspend fun replayChatByVideo(videoId: Int) =
    LiveRepo.api.getReplayChat(null, videoId)
