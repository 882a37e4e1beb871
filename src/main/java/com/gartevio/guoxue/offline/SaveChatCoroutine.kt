/*
 * Writes only chat.data as JSON to the offline file for k, returning a Result rather than throwing
 * on failure.
 */
package com.gartevio.guoxue.offline

import com.gartevio.guoxue.data.ReplayChatData
import com.gartevio.guoxue.net.ApiResult

/** 把聊天数据序列化为 JSON 写入离线文件。 */
suspend fun OfflineEngine.saveChatJson(k: String, chat: ApiResult<ReplayChatData>) =
    runCatching {
        OfflineStore.fileFor(k).writeText(OfflineEngine.gson.toJson(chat.data))
    }
