/*
 * Reads the stored JSON for key and parses it into ReplayChatData, returning code 1 with the data.
 * Any exception, whether from reading the file or from parsing, yields a result built with code 0
 * alone.
 */
package com.gartevio.guoxue.offline

import com.gartevio.guoxue.data.ReplayChatData
import com.gartevio.guoxue.net.ApiResult
import com.google.gson.Gson

/** 从离线存储读取聊天回放数据；读取或解析失败时返回 code = 0。 */
class LoadOfflineDataAction(
    private val key: String
) {
    suspend operator fun invoke(): ApiResult<ReplayChatData> =
        runCatching {
            val json = OfflineStore.fileFor(key).readText()
            ApiResult(code = 1, data = Gson().fromJson(json, ReplayChatData::class.java))
        }.getOrElse { ApiResult(code = 0) }
}
