/*
 * Fetches one daliuren record by id on the IO dispatcher and always returns a DlrRecordDetail
 * instead of throwing. It adds a bearer token when one is stored, reads the code/message/content
 * envelope, and maps content into DlrRecordItem with the client's shared gson. The result, input
 * and ai sub-objects are also returned as raw JSON strings. Parse and network failures become
 * code-0 responses carrying a user-facing message.
 */
package com.gartevio.guoxue.data

import android.util.Log
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.net.LogoutEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

class DaliurenRecordDetailFetch(private val id: Int) {
    suspend fun fetch(): DaliurenRecordClient.DlrRecordDetail = withContext(Dispatchers.IO) {
        try {
            val request = Request.Builder()
                .url("https://api.service.example/daliuren/record/detail?id=$id")
                .get()
                .apply {
                    val t = AuthStore.getToken()
                    // The Authorization header is only added when a token exists, so anonymous
                    // requests go out without it.
                    if (t.isNotEmpty()) addHeader("Authorization", "Bearer $t")
                }.build()
            DaliurenRecordClient.httpClient.newCall(request).execute().use { resp ->
                val bodyStr = resp.body?.string() ?: ""
                // A body that is not a JSON object, including a missing body read as "", makes
                // asJsonObject throw IllegalStateException, which is handled below.
                val json = JsonParser.parseString(bodyStr).asJsonObject
                val code = (json.get("code") as? JsonPrimitive)?.asInt ?: 0
                var msg = (json.get("message") as? JsonPrimitive)?.asString ?: ""
                val contentObj = json.get("content") as? JsonObject
                var dataItem: DlrRecordItem? = null
                // Each raw string is set only when that field is a JSON object; arrays, primitives
                // or absence yield null.
                val resultJson = contentObj?.get("result")?.takeIf { it is JsonObject }?.toString()
                val inputJson = contentObj?.get("input")?.takeIf { it is JsonObject }?.toString()
                val aiJson = contentObj?.get("ai")?.takeIf { it is JsonObject }?.toString()

                var finalCode = code
                if (contentObj != null) {
                    try {
                        dataItem = DaliurenRecordClient.gson.fromJson(contentObj, DlrRecordItem::class.java)
                    } catch (e: Exception) {
                        Log.e("DlrRecordClient", "解析 DlrRecordItem 失败(服务端字段形状可能变了)", e)
                        // When mapping fails, the code is forced to 0 and the message replaced,
                        // but the raw result, input and ai strings are still returned.
                        finalCode = 0
                        msg = "数据格式与当前版本对不上,请更新 App"
                        dataItem = null
                    }
                }
                // This checks the server's original code, so a 401 still triggers logout even if
                // mapping failed.
                if (code == 401) LogoutEvents.emitLogout()

                DaliurenRecordClient.DlrRecordDetail(DlrRecordResp(finalCode, msg, dataItem), resultJson, inputJson, aiJson)
            }
        } catch (e: JsonParseException) {
            DaliurenRecordClient.DlrRecordDetail(DlrRecordResp(0, "数据异常,请稍后重试", null), null, null, null)
        } catch (e: IllegalStateException) {
            DaliurenRecordClient.DlrRecordDetail(DlrRecordResp(0, "数据异常,请稍后重试", null), null, null, null)
        } catch (e: Exception) {
            DaliurenRecordClient.DlrRecordDetail(DlrRecordResp(0, "网络连接失败,请检查网络后重试", null), null, null, null)
        }
    }
}
