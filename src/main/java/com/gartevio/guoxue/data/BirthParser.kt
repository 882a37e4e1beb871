/*
 * Turns a recognition profile JSON object into a birth result the form can refill, without
 * throwing on missing or odd keys. parseBirthInfo reads the extra fields through
 * firstNonBlankString, then takes one of two paths. When parse_mode is "bazi" it splits four
 * pillars into stems and branches. Otherwise it matches a birth time by regex and range-checks it
 * as solar or lunar. Every failure returns the caller's cur unchanged with a message and no extra.
 */
package com.gartevio.guoxue.data

import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.util.Locale

// 解析识别接口返回的 profile：四柱路径校验并拼干支，否则容错解析出生时间。
object BirthParser {

    // 年-月-日 时[:分]，月、日、时、分允许 1–2 位。
    private val TIME_RE = Regex("""(?<!\d)(\d{4})-(\d{1,2})-(\d{1,2})\s+(\d{1,2})(?:\s*:\s*(\d{1,2}))?""")

    /**
     * 把 profile 中识别到的出生字段/四柱字段
     * 转成「可回灌表单」的 [BaziAiResult]（失败则 birth 为传入的 cur、extra 为 null、errorMessage 非 null）。
     */
    fun parseBirthInfo(profile: JsonObject, cur: BaziBirthValue): BaziAiResult {
        // 失败分支：原样带回 cur，附错误提示。
        val fail: (String) -> BaziAiResult = { BaziAiResult(birth = cur, extra = null, errorMessage = it) }

        val name = firstNonBlankString(profile, "name", "xingming", "姓名")
        // 性别：trim + 小写后做含义判定（男0/女1），无法判定为 null。
        val genderRaw = firstNonBlankString(profile, "xingbie", "gender", "性别")
        // The 女 test runs before the 男 test: "女士" gives 1, "Male" lowercases to "male" and gives
        // 0, and "2" gives null.
        val sex: Int? = genderRaw?.trim()?.lowercase(Locale.ROOT)?.takeIf { it.isNotEmpty() }?.let {
            when {
                it.contains("女") || it.contains("坤") || it == "female" || it == "f" || it == "1" -> 1
                it.contains("男") || it.contains("乾") || it == "male" || it == "m" || it == "0" -> 0
                else -> null
            }
        }
        val province = firstNonBlankString(profile, "province", "省份")
        val city = firstNonBlankString(profile, "city", "城市")
        // This record is built before the paths split, so both success returns carry it and every
        // failure drops it.
        val extra = BaziAiExtra(sex = sex, name = name, province = province, city = city)

        // 1. 四柱路径：接口识别出四柱（parse_mode == "bazi"）。
        if (firstNonBlankString(profile, "parse_mode") == "bazi") {
            // 识别异常（valid 存在且非 true / "1"）→ 提示手动填写，不回灌。
            val validLow = (profile.get("valid") as? JsonPrimitive)?.asString?.trim()?.lowercase(Locale.ROOT)
            // An absent or JsonNull valid passes, and a boolean true reads as "true" and passes;
            // "false" or "0" fails.
            if (validLow != null && validLow != "true" && validLow != "1") {
                return fail("四柱识别异常，请核对后手动填写")
            }
            // A missing or blank pillar key maps to null, which the length check below rejects.
            val pillars = listOf("bazi_year", "bazi_month", "bazi_day", "bazi_hour")
                .map { firstNonBlankString(profile, it) }
            // 每柱须 2 字干支；任一缺失或长度非 2 → 四柱残缺。
            if (pillars.any { it == null || it.length != 2 }) return fail("四柱识别异常，请核对后手动填写")
            // The lists keep year, month, day, hour order; "甲子" gives stem 甲 and branch 子, and the
            // null checks above guarantee the assertions hold.
            val gans = pillars.map { it!!.substring(0, 1) }
            val zhis = pillars.map { it!!.substring(1, 2) }
            // 成功：预置四柱干支，birth 其余字段沿用调用方传入的 cur。
            val birth = cur.copy(cal = 2, sizhu = SizhuDraft(gans, zhis))
            return BaziAiResult(birth = birth, extra = extra, errorMessage = null)
        }

        // 2. 阳历 / 农历路径：容错解析出生时间。
        // 接口兼容 time / birth_time / 出生时间 三种键名。
        val timeStr = firstNonBlankString(profile, "time", "birth_time", "出生时间")
            ?: return fail("没认出出生时间，请手动填写")
        // find searches anywhere in the string: "出生 1990-5-3 8:30" yields 1990, 5, 3, 8, 30, while
        // "19990-5-3 8" has no match because the lookbehind forbids starting mid-number.
        val match = TIME_RE.find(timeStr) ?: return fail("没认出出生时间，请手动填写")
        val (ys, mos, ds, hs) = match.destructured
        val year = ys.toInt()
        val month = mos.toInt()
        val day = ds.toInt()
        // Without a minute part, as in "1990-5-3 8", group 5 is empty and minute falls to 0.
        val hour = hs.toInt()
        // 分钟：命中可选捕获且非空才取，否则 0。
        val minute = match.groupValues.getOrNull(5)?.takeIf { it.isNotEmpty() }?.toInt() ?: 0
        // 日期类型含「阴」「农」或 lunar（不区分大小写）即按农历处理。
        val yinyang = firstNonBlankString(profile, "time_yinyang", "日期类型") ?: ""
        // "农历" or "Lunar" selects lunar; a missing type gives an empty string and stays solar.
        val isLunar = yinyang.contains("阴") || yinyang.contains("农") || yinyang.contains("lunar", ignoreCase = true)

        // 范围校验：年 1900–2100（阳历）/ 2099（农历），月 1–12，时 0–23，分 0–59，日：农历 ≤30 / 阳历按当月天数。
        val maxYear = if (isLunar) 2099 else 2100
        // Day is checked afterward because its bound depends on calendar, year and month.
        if (year !in 1900..maxYear || month !in 1..12 || hour !in 0..23 || minute !in 0..59) {
            return fail("识别出的出生时间不合法，请手动填写")
        }
        // The solar bound comes from GanZhiCalendar.daysInMonth for the given year and month, so
        // February's limit follows the year; lunar days only need 1..30.
        val maxDay = if (isLunar) 30 else GanZhiCalendar.daysInMonth(year, month)
        if (day !in 1..maxDay) return fail("识别出的出生时间不合法，请手动填写")

        // 成功：回灌阳历或农历出生时间，其余字段沿用 cur。
        val result: BaziBirthValue = if (isLunar) {
            // 农历：run / 闰月 取第一个能解析为整数的值，等于 1 即闰月。
            val runFlag = listOf("run", "闰月")
                .firstNotNullOfOrNull { key ->
                    when (val n = profile.get(key)) {
                        is JsonNull, null -> null
                        is JsonPrimitive -> n.asString.trim().toIntOrNull()
                        else -> null
                    }
                } ?: 0
            // A "run" value that is not an integer is skipped in favour of 闰月; when neither parses
            // the flag is 0 and the month is not leap.
            cur.copy(cal = 1, lunarY = year, lunarMo = month, lunarD = day,
                lunarH = hour, lunarMi = minute, lunarRun = runFlag == 1)
        } else {
            // Only the solar fields are overwritten; the lunar fields and sizhu keep cur's values.
            cur.copy(cal = 0, y = year, mo = month, d = day,
                h = hour, mi = minute)
        }
        return BaziAiResult(birth = result, extra = extra, errorMessage = null)
    }

    // 按键顺序取第一个 trim 后非空的 JSON 原始值（JsonPrimitive）字符串。
    fun firstNonBlankString(profile: JsonObject, vararg keys: String): String? {
        // An earlier key with a blank value falls through to later keys; objects, arrays and
        // JsonNull are skipped, and numbers or booleans come back in string form.
        for (k in keys) {
            val n = profile.get(k) ?: continue
            if (n is JsonNull) continue
            if (n !is JsonPrimitive) continue
            val s = n.asString.trim()
            if (s.isNotEmpty()) return s
        }
        return null
    }

}
