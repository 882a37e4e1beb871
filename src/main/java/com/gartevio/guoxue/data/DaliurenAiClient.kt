/*
 * The HTTP client of the 大六壬 AI reading service (service.example/daliuren-ai/, called by
 * interpretDaliuren): the shared gson, the JSON media type, an OkHttpClient with BackendOverride,
 * and parseResult, which maps the code/message/data envelope into a DlrAiResult.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.BackendOverride
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

object DaliurenAiClient {
    val gson = Gson()
    val mediaType = "application/json; charset=utf-8".toMediaType()

    val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(BackendOverride)
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build()
    }

    /** data carries conversation_id, the structured answer and its plain text (answer_raw). */
    fun parseResult(text: String): DlrAiResult {
        val root = JsonParser.parseString(text).asJsonObject
        val code = JsonFields.intOf(root, "code", 0)
        val message = JsonFields.stringOf(root, "message")
        val data = root.get("data")?.takeIf { it.isJsonObject }?.asJsonObject ?: return DlrAiResult(message, code)
        val answer = data.get("answer")?.takeIf { it is JsonObject }?.let { gson.fromJson(it, DlrAiAnswer::class.java) }
        return DlrAiResult(message, code, JsonFields.stringOf(data, "conversation_id"), answer, JsonFields.stringOf(data, "answer_raw"))
    }
}
