/*
 * Carries the inputs for a bazi chart request and converts them to a URL query string, field maps
 * or a pipe-joined key. parseQuery reads back what toQueryString writes, and any optional field
 * that is absent keeps its default. Every change goes through copy, so an instance is never
 * mutated after it is built.
 */
package com.gartevio.guoxue.data

import java.net.URLDecoder
import java.net.URLEncoder

/**
 * 八字排盘参数
 */
data class BaziParams(
    val name: String = "",
    val time: String = "",
    val xingbie: String = "男",
    val province: String = "四川",
    val city: String = "成都",
    val timeYinyang: String = "阳历",
    val run: Int = 0,
    val dfs: Int = 0,
    val zwzs: Int = 0,
    val liunian: Int = 0,
    val archive: Boolean = false,
    val hourUnknown: Boolean = false,
    val category: Int = 0,
    val categoryMove: Boolean = false,
    val projectId: Int = 0,
    val casesId: Int = 0
) {
    /**
     * Any value other than exactly 男, including an empty string, counts as not male.
     */
    val isMale: Boolean get() = xingbie == "男"

    val isHourUnknown: Boolean get() = hourUnknown
    val isArchive: Boolean get() = archive
    val isCategoryMove: Boolean get() = categoryMove
    // 修改命主信息页的读法：历法（=timeYinyang）、闰月（=run）、LP 项目（=projectId）。
    val calendar: String get() = timeYinyang
    val leapMonth: Int get() = run
    val lpIndex: Int get() = projectId

    /** 序列化为 query 字符串（值经 URL 编码，可选字段仅在有值时写入） */
    fun toQueryString(): String {
        // The required fields come first in a fixed order. Numeric fields are written without
        // encoding because their characters need no escaping.
        val parts = buildList {
            add("time=${URLEncoder.encode(time, "UTF-8")}")
            add("xingbie=${URLEncoder.encode(xingbie, "UTF-8")}")
            add("province=${URLEncoder.encode(province, "UTF-8")}")
            add("city=${URLEncoder.encode(city, "UTF-8")}")
            add("time_yinyang=${URLEncoder.encode(timeYinyang, "UTF-8")}")
            add("run=$run")
            add("dfs=$dfs")
            add("zwzs=$zwzs")
            // Optional fields are added only when set, so a default instance yields just the eight
            // required pairs.
            if (name.isNotEmpty()) add("name=${URLEncoder.encode(name, "UTF-8")}")
            if (liunian > 0) add("liunian=$liunian")
            if (archive) add("archive=1")
            if (hourUnknown) add("hour_unknown=1")
            if (category > 0) add("category=$category")
            if (categoryMove) add("category_move=1")
            if (projectId > 0) add("project_id=$projectId")
            if (casesId > 0) add("cases_id=$casesId")
        }
        return parts.joinToString("&")
    }

    /**
     * Holds the same eight required fields as the query string, plus liunian when it is positive.
     * Name, flags and ids are left out, and values keep their Int or String types without URL
     * encoding.
     */
    fun toFieldMap(): Map<String, Any> = buildMap {
        put("time", time)
        put("xingbie", xingbie)
        put("province", province)
        put("city", city)
        put("time_yinyang", timeYinyang)
        put("run", run)
        put("dfs", dfs)
        put("zwzs", zwzs)
        if (liunian > 0) put("liunian", liunian)
    }

    /** 字段 map 再加上 name */
    fun toMap(): Map<String, Any> = toFieldMap() + ("name" to name)

    /** 以 | 拼接的 key 字符串，time 只取前 16 位 */
    fun toKeyString(): String = listOf(
        name, time.take(16), xingbie, timeYinyang, run.toString(),
        province, city, dfs.toString(), zwzs.toString(), if (hourUnknown) "1" else "0"
    ).joinToString("|")

    companion object {
        // Splits the string on &, starts from a default instance and folds each recognised key
        // into it with copy.
        fun parseQuery(queryString: String): BaziParams {
            var p = BaziParams()
            queryString.split("&")
                .filter { it.isNotEmpty() }
                .forEach { pair ->
                    val eqIdx = pair.indexOf('=')
                    // Skips pairs that have no = or an empty key, such as "run" or "=1".
                    if (eqIdx <= 0) return@forEach
                    val key = pair.substring(0, eqIdx)
                    // A value that fails to decode becomes empty, and the when below turns an
                    // empty value into that field's default.
                    val v = runCatching { URLDecoder.decode(pair.substring(eqIdx + 1), "UTF-8") }.getOrDefault("")
                    // A later duplicate key overwrites an earlier one, and an unknown key leaves p
                    // unchanged. For example, run=1&city=&x=2 gives run 1 and city 成都, with
                    // everything else at its default. Flags become true only for the exact value
                    // 1.
                    p = when (key) {
                        "time" -> p.copy(time = v)
                        "xingbie" -> p.copy(xingbie = v.ifEmpty { "男" })
                        "province" -> p.copy(province = v.ifEmpty { "四川" })
                        "city" -> p.copy(city = v.ifEmpty { "成都" })
                        "time_yinyang" -> p.copy(timeYinyang = v.ifEmpty { "阳历" })
                        "run" -> p.copy(run = v.toIntOrNull() ?: 0)
                        "dfs" -> p.copy(dfs = v.toIntOrNull() ?: 0)
                        "zwzs" -> p.copy(zwzs = v.toIntOrNull() ?: 0)
                        "name" -> p.copy(name = v)
                        "liunian" -> p.copy(liunian = v.toIntOrNull() ?: 0)
                        "archive" -> p.copy(archive = v == "1")
                        "hour_unknown" -> p.copy(hourUnknown = v == "1")
                        "category" -> p.copy(category = v.toIntOrNull() ?: 0)
                        "category_move" -> p.copy(categoryMove = v == "1")
                        "project_id" -> p.copy(projectId = v.toIntOrNull() ?: 0)
                        "cases_id" -> p.copy(casesId = v.toIntOrNull() ?: 0)
                        else -> p
                    }
                }
            return p
        }

        /** 从 query 载荷构造（同 [parseQuery]）。 */
        fun fromPayload(query: String): BaziParams = parseQuery(query)

        /** 从 BaziCaseParams 构造 */
        fun fromPayload(p: BaziCaseParams): BaziParams = BaziParams(
            name = p.name.orEmpty(),
            time = p.time.orEmpty(),
            xingbie = p.xingbie ?: "男",
            province = p.province ?: "四川",
            city = p.city ?: "成都",
            timeYinyang = p.timeYinyang ?: "阳历",
            run = p.run ?: 0,
            dfs = p.dfs ?: 0,
            zwzs = p.zwzs ?: 0
        )
    }
}
