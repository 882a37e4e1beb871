/*
 * The 大六壬 chart: the form's state (time, its type, the matter asked), the chart the chart service
 * answers (app.example/daliuren/api, the tools' base-url pattern: day and hour pillars, 月将, 四课,
 * 三传, 课体), the request, and the plain text a saved record keeps beside the raw chart.
 */
package com.gartevio.guoxue.data

import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.Request

object DaliurenData {
    class Pillar(val ganzhi: String? = null)
    class Keti(val names: List<String>? = null)
    class Lesson(val upper: String? = null, val lower: String? = null)
    class Chuan(val zhi: String? = null)
    class TimeInfo(val timeType: String? = null, val time: String? = null)

    class ChartData(
        val day: Pillar? = null,
        val hour: Pillar? = null,
        val yuejiang: String? = null,
        val sike: List<Lesson>? = null,
        val sanchuan: List<Chuan>? = null,
        val keti: Keti? = null,
        val event: String? = null,
        val benming: String? = null,
        val xingnian: String? = null,
        val timeInfo: TimeInfo? = null,
    )

    /** The form's state: the moment (yyyy-MM-dd HH:mm), how it was chosen, and the matter. */
    class ChartState(val timeUtc: String = "", val timeType: String = "current", val event: String = "") {
        fun toQueryList(): List<Pair<String, String>> = listOf("time" to timeUtc, "time_type" to timeType, "event" to event)
    }

    /** The chart of params, with its raw text (kept by a saved record), or the failure message. */
    suspend fun paipan(params: List<Pair<String, String>>): Triple<ChartData?, String?, String> = withContext(Dispatchers.IO) {
        try {
            val form = FormBody.Builder()
            for ((k, v) in params) form.add(k, v)
            val text = DaliurenRecordClient.httpClient.newCall(Request.Builder().url("https://app.example/daliuren/api").post(form.build()).build())
                .execute().use { it.body?.string() ?: "" }
            val root = JsonParser.parseString(text).asJsonObject
            val data = root.get("data")?.takeIf { it.isJsonObject }?.asJsonObject
            if (JsonFields.intOf(root, "code", -1) != 200 || data == null) {
                Triple(null, null, JsonFields.stringOf(root, "message").ifEmpty { "起课失败" })
            } else {
                Triple(DaliurenRecordClient.gson.fromJson(data, ChartData::class.java), data.toString(), "")
            }
        } catch (e: Exception) {
            Triple(null, null, "网络连接失败,请检查网络后重试")
        }
    }

    /** One line a reader can search: 日辰, 月将, 课体 and 三传 of the raw chart. */
    fun toPlainText(raw: String): String {
        val c = runCatching { DaliurenRecordClient.gson.fromJson(raw, ChartData::class.java) }.getOrNull() ?: return raw
        return listOf(
            c.day?.ganzhi.orEmpty() + "日" + c.hour?.ganzhi.orEmpty() + "时",
            "月将" + c.yuejiang.orEmpty(),
            c.keti?.names.orEmpty().joinToString(" "),
            "三传" + c.sanchuan.orEmpty().joinToString("") { it.zhi.orEmpty() },
        ).joinToString(" ")
    }
}
