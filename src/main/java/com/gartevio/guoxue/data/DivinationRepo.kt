/*
 * Calls a remote paipan service and holds constant tables for a 3×3 trigram grid. fetchPaipan
 * signs each GET with a token that changes with the current month, runs it synchronously through
 * one shared OkHttpClient, and returns the parsed object only when its code is 200; every other
 * outcome throws DivinationException.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.BackendOverride
import com.google.gson.JsonParser
import com.google.gson.JsonObject
import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.OkHttpClient
import okhttp3.Request

object DivinationRepo {

    private const val BASE = "https://api.paipan.example/Index/Com/"

    val QIJU: List<String> = listOf("拆补法", "置闰法", "阴阳法")

    val SHICHA: List<String> = listOf("使用北京时", "使用地方时+真太阳时")

    /**
     * Grid rows from top to bottom; zhong5 is the centre and has no GUA_TO_KEY entry.
     */
    val LAYOUT: List<List<String>> = listOf(
        listOf("xun4", "li9", "kun2"),
        listOf("zhen3", "zhong5", "dui7"),
        listOf("gen8", "kan1", "qian6")
    )

    val GUA_TO_KEY: Map<String, String> = mapOf(
        "坎" to "kan1", "坤" to "kun2", "震" to "zhen3",
        "巽" to "xun4", "乾" to "qian6", "兑" to "dui7",
        "艮" to "gen8", "离" to "li9"
    )

    /**
     * Indexed by digit, so CN_NUM[5] is 五.
     */
    val CN_NUM: List<String> = listOf("", "一", "二", "三", "四", "五", "六", "七", "八", "九")

    private val okHttp by lazy { OkHttpClient.Builder().addInterceptor(BackendOverride).build() }

    fun md5(text: String): String {
        val digest = java.security.MessageDigest.getInstance("MD5")
        // Each byte is masked to 0–255 and padded to two hex digits, e.g. 10 gives 0a, so the
        // output is always 32 characters.
        return digest.digest(text.toByteArray()).joinToString("") { byte ->
            val value = byte.toInt() and 0xFF
            value.toString(16).length.let { length ->
                if (length == 1) "0${value.toString(16)}" else value.toString(16)
            }
        }
    }

    /**
     * Form encoding, so spaces become +.
     */
    fun encodeUrl(s: String): String = java.net.URLEncoder.encode(s, "UTF-8")

    @Throws(DivinationException::class, IOException::class, NoSuchAlgorithmException::class)
    fun fetchPaipan(serviceKey: String, queryString: String): JsonObject {
        // token is md5(md5(current "yyyy-MM") + salt)
        val request = Request.Builder()
            .url("$BASE$serviceKey?token=${md5(md5(SimpleDateFormat("yyyy-MM", Locale.CHINA).format(Date())) + "_YOUR_TOKEN_SALT")}&$queryString")
            .method("GET", null)
            .build()

        // Blocks the calling thread until the response arrives.
        val response = okHttp.newCall(request).execute()
        // use closes the response; a null body falls through to the blank check below.
        val bodyText: String = response.use {
            it.body?.string() ?: ""
        }

        if (bodyText.isBlank()) {
            throw DivinationException("排盘服务无响应")
        }

        // Any parse exception or null result becomes the parse-failure error.
        val dataObj = runCatching {
            JsonParser.parseString(bodyText).asJsonObject
        }.getOrNull() ?: throw DivinationException("排盘数据解析失败")

        if (JsonFields.intOf(dataObj, "code", -1) != 200) {
            val msg = JsonFields.stringOf(dataObj, "message")
            throw DivinationException(msg.ifEmpty { "排盘失败" })
        }

        return dataObj
    }

    class DivinationException(message: String) : Exception(message)
}
