/*
 * Fetches a divination chart of one mode from that mode's API (DivinationMode.baseUrl). The
 * parameters are posted as a form, and the reply keeps the server's code and message, the parsed
 * data object and its raw text, which is what a saved record stores.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.BackendOverride
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.util.concurrent.TimeUnit

object PaipanRepository {

    /** code 200 is success; data is the chart (empty on failure) and raw its text. */
    class Reply(val code: Int, val message: String, val data: JsonObject, val raw: String?) {
        constructor(message: String) : this(0, message, JsonObject(), null)

        val ok: Boolean get() = code == 200
        val isSuccess: Boolean get() = ok
        val msg: String get() = message
    }

    private val okHttp by lazy {
        OkHttpClient.Builder().addInterceptor(BackendOverride)
            .connectTimeout(8, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build()
    }

    /** Builds the chart of tool from the form's key/value pairs. */
    suspend fun paipan(tool: DivinationMode, params: List<Pair<String, String>>): Reply = try {
        requestJson(tool, params)
    } catch (e: CancellationException) {
        throw e
    } catch (e: IOException) {
        Reply("网络连接失败,请检查网络后重试")
    } catch (e: Exception) {
        Reply("排盘失败")
    }

    /** Posts params to the mode's API; a reply that is not code 200 carries the server's message. */
    suspend fun requestJson(mode: DivinationMode, params: List<Pair<String, String>>): Reply = withContext(Dispatchers.IO) {
        val form = FormBody.Builder()
        for ((k, v) in params) form.add(k, v)
        val text = okHttp.newCall(Request.Builder().url(mode.baseUrl).post(form.build()).build()).execute().use { it.body?.string() ?: "" }
        val root = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return@withContext Reply("排盘数据解析失败")
        val code = JsonFields.intOf(root, "code", -1)
        val data = root.get("data")?.takeIf { it.isJsonObject }?.asJsonObject
        if (code != 200 || data == null) Reply(code, JsonFields.stringOf(root, "message").ifEmpty { "排盘失败" }, JsonObject(), null)
        else Reply(code, JsonFields.stringOf(root, "message"), data, data.toString())
    }
}
