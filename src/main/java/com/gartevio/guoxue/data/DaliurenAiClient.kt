/*
 * The HTTP client of the 大六壬 AI reading service (service.example/daliuren-ai/, called by
 * interpretDaliuren): the record client's gson, the JSON media type, the record client's OkHttpClient
 * (BackendOverride) with a longer read timeout,
 * and parseResult, which maps the code/message/data envelope into a DlrAiResult.
 */
package com.gartevio.guoxue.data

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

object DaliurenAiClient {
    val gson get() = DaliurenRecordClient.gson
    val mediaType = "application/json; charset=utf-8".toMediaType()

    // The record client's connections and BackendOverride, with the longer read time a reading takes.
    val client: OkHttpClient by lazy { DaliurenRecordClient.httpClient.newBuilder().readTimeout(60, TimeUnit.SECONDS).build() }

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
