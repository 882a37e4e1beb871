/*
 * Posts a JSON Daliuren interpretation request on the IO dispatcher and turns every outcome into a
 * DlrAiResult: failures give code 0, HTTP 429 gives code 429, and any other response goes to
 * DaliurenAiClient.parseResult.
 */
package com.gartevio.guoxue.data

import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 大六壬 AI 解盘请求
 */
suspend fun interpretDaliuren(
    user: String,
    query: String,
    conversationId: String,
    contentRaw: String?,
    mock: Boolean,
): DlrAiResult = withContext(Dispatchers.IO) {
    val map = mutableMapOf<String, Any>("user" to user)
    if (query.isNotEmpty()) map["query"] = query
    // A non-empty conversation_id takes precedence, so content is sent only when there is none.
    if (conversationId.isNotEmpty()) {
        map["conversation_id"] = conversationId
    } else if (!contentRaw.isNullOrEmpty()) {
        // If JsonParser.parseString throws, content is left out and the request is still sent.
        runCatching { map["content"] = JsonParser.parseString(contentRaw) }
    }
    val response = try {
        val req = okhttp3.Request.Builder()
            .url("https://service.example/daliuren-ai/${if (mock) "?mock=1" else ""}")
            .method("POST", DaliurenAiClient.gson
                .toJson(map)
                .toRequestBody(DaliurenAiClient.mediaType))
            .build()
        DaliurenAiClient.client.newCall(req).execute()
    } catch (e: Exception) {
        return@withContext DlrAiResult("网络连接失败,请检查网络后重试", 0)
    }
    try {
        response.use {
            // The 429 check runs before the body is read, and use closes the response on every
            // path.
            if (response.code == 429) return@withContext DlrAiResult("今日解盘次数已用完,明天再来", 429)
            // body 为空时按空串解析
            DaliurenAiClient.parseResult(response.body?.string() ?: "")
        }
    } catch (e: Exception) {
        // 读取或解析响应出错时按网络错误处理
        DlrAiResult("网络连接失败,请检查网络后重试", 0)
    }
}
