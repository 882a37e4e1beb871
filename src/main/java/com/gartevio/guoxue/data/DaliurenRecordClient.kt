/*
 * Client of the record service at api.service.example/daliuren/record/<action>: the records of every
 * chart type, their groups and notes. Each call posts a JSON body with the bearer token when one is
 * stored, reads the code/message/content envelope and maps content with the shared gson into the type
 * its caller names (the TypeToken files DaliurenRecordClient*2.kt). It never throws: network and parse
 * failures come back as code-0 responses carrying a user-facing message, and a 401 signals logout.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.net.BackendOverride
import com.gartevio.guoxue.net.LogoutEvents
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

object DaliurenRecordClient {
    private const val BASE = "https://api.service.example/daliuren/record/"
    private val JSON = "application/json; charset=utf-8".toMediaType()

    val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(BackendOverride)
            .connectTimeout(8, TimeUnit.SECONDS).readTimeout(12, TimeUnit.SECONDS).writeTimeout(12, TimeUnit.SECONDS).build()
    }
    val gson = Gson()

    /** One record with its result, input and ai sub-objects kept as raw JSON strings. */
    data class DlrRecordDetail(
        val resp: DlrRecordResp<DlrRecordItem?>,
        val resultJson: String?,
        val inputJson: String?,
        val aiJson: String?,
    ) {
        // The result screen reads the chart as raw and the AI screen its stored reading as content.
        val result: DlrRecordResp<DlrRecordItem?> get() = resp
        val raw: String? get() = resultJson
        val content: String? get() = aiJson
    }

    /**
     * Posts params to the action and maps content into type. type names the content; an envelope
     * type DlrRecordResp<X> is accepted too and maps content into X.
     */
    suspend fun <T> request(action: String, type: Type, params: Map<String, Any?>): DlrRecordResp<T> = withContext(Dispatchers.IO) {
        val contentType = if (type is ParameterizedType && type.rawType == DlrRecordResp::class.java) type.actualTypeArguments[0] else type
        try {
            val request = Request.Builder()
                .url(BASE + action)
                .post(gson.toJson(params).toRequestBody(JSON))
                .apply {
                    val t = AuthStore.getToken()
                    if (t.isNotEmpty()) addHeader("Authorization", "Bearer $t")
                }.build()
            httpClient.newCall(request).execute().use { resp ->
                val json = JsonParser.parseString(resp.body?.string() ?: "").asJsonObject
                val code = (json.get("code") as? JsonPrimitive)?.asInt ?: 0
                val msg = (json.get("message") as? JsonPrimitive)?.asString ?: ""
                if (code == 401) LogoutEvents.emitLogout()
                val content = json.get("content")?.takeIf { !it.isJsonNull }
                @Suppress("UNCHECKED_CAST")
                DlrRecordResp(code, msg, content?.let { gson.fromJson<Any?>(it, contentType) } as T)
            }
        } catch (e: IllegalStateException) {
            @Suppress("UNCHECKED_CAST")
            DlrRecordResp(0, "数据异常,请稍后重试", null as T)
        } catch (e: com.google.gson.JsonParseException) {
            @Suppress("UNCHECKED_CAST")
            DlrRecordResp(0, "数据异常,请稍后重试", null as T)
        } catch (e: Exception) {
            @Suppress("UNCHECKED_CAST")
            DlrRecordResp(0, "网络连接失败,请检查网络后重试", null as T)
        }
    }

    suspend fun groups(): DlrRecordResp<DlrRecordGroups?> =
        request("groups", DaliurenRecordClientGroups2().type, emptyMap())

    suspend fun delete(id: Int?): DlrRecordResp<RecordAffected?> =
        request("delete", DaliurenRecordClientDelete2().type, mapOf("ids" to listOfNotNull(id)))

    suspend fun moveToGroup(id: Int?, gid: Int): DlrRecordResp<RecordAffected?> =
        request("move", DaliurenRecordClientMove2().type, mapOf("ids" to listOfNotNull(id), "group_id" to gid))

    suspend fun createGroup(name: String): DlrRecordResp<SavedRecordId?> =
        request("group-save", DaliurenRecordClientGroupSave2().type, mapOf("name" to name))

    suspend fun renameGroup(gid: Int, name: String): DlrRecordResp<SavedRecordId?> =
        request("group-save", DaliurenRecordClientGroupSave2().type, mapOf("id" to gid, "name" to name))

    suspend fun deleteGroup(gid: Int): DlrRecordResp<RecordAffected?> =
        request("group-delete", DaliurenRecordClientGroupDelete2().type, mapOf("id" to gid))

    suspend fun noteDelete(nid: Int): DlrRecordResp<RecordAffected?> =
        request("note-delete", DaliurenRecordClientNoteDelete2().type, mapOf("id" to nid))
}
