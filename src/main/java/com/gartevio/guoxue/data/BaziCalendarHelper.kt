/*
 * Converts birth text between Beijing-time timestamps and date strings, then derives virtual age,
 * sexagenary index, nayin and life gua. parseToEpochSecond feeds solarDate, which feeds
 * solarDateTime, so all three share the "yyyy-MM-dd HH:mm:ss" format and the Asia/Shanghai zone.
 * The gan-zhi and gua helpers are pure lookups over the fixed tables at the top. Every function
 * returns null instead of throwing on blank or malformed input.
 */
package com.gartevio.guoxue.data

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * 八字命盘的时间换算工具：北京时间解析、阳历日期推算、时间差、虚岁、干支下标、纳音、命卦等。
 */
object BaziCalendarHelper {

    // 天干 / 地支（下标 0 起）
    private const val GAN = "甲乙丙丁戊己庚辛壬癸"
    private const val ZHI = "子丑寅卯辰巳午未申酉戌亥"

    // 60 甲子纳音（相邻两个干支共用一个，按 60 甲子下标 / 2 取）
    private val NAYIN = listOf(
        "海中金", "炉中火", "大林木", "路旁土", "剑锋金",
        "山头火", "涧下水", "城头土", "白蜡金", "杨柳木",
        "泉中水", "屋上土", "霹雳火", "松柏木", "长流水",
        "沙中金", "山下火", "平地木", "壁上土", "金箔金",
        "覆灯火", "天河水", "大驿土", "钗钏金", "桑柘木",
        "大溪水", "沙中土", "天上火", "石榴木", "大海水",
    )

    /**
     * Indexed by gua number minus one, so 1 gives 坎 and 9 gives 离; the entry at position 5 is
     * never read because mingGuaOf handles 5 separately.
     */
    private val GUA = listOf("坎", "坤", "震", "巽", "中", "乾", "兑", "艮", "离")
    private val EAST = setOf(1, 3, 4, 9) // 坎、震、巽、离 东四命

    private val BEIJING: ZoneId = ZoneId.of("Asia/Shanghai")

    // ─── 时间 / 虚岁 ───

    /** "yyyy-MM-dd HH:mm:ss"（或省略秒）→ 北京时间秒级时间戳；解析失败返回 null */
    fun parseToEpochSecond(s: String?): Long? {
        val clean = s?.trim().orEmpty()
        if (clean.isEmpty()) return null
        // A 16-character "yyyy-MM-dd HH:mm" value gets ":00" appended; any other length goes to
        // the fixed pattern unchanged and fails unless it matches exactly.
        val full = if (clean.length == 16) "$clean:00" else clean
        return runCatching {
            LocalDateTime.parse(full, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                .atZone(BEIJING)
                .toEpochSecond()
        }.getOrNull()
    }

    /**
     * 出生日期（yyyy-MM-dd）：阴历时取阳历时间戳减去 [offsetSeconds] 后的北京日期，
     * 否则直接取出生文本前 10 位；出生文本不足 10 位返回 null。
     */
    fun solarDate(offsetSeconds: Int?, birthText: String?, calendarType: String?, solarText: String?): String? {
        val clean = birthText?.trim().orEmpty()
        if (clean.length < 10) return null
        // Any calendar type other than lunar, including null, returns the first ten characters
        // without checking that they form a valid date.
        if (calendarType != "阴历") return clean.take(10)
        val epoch = parseToEpochSecond(solarText) ?: return null
        // The lunar case takes the date from the solar timestamp shifted back by offsetSeconds
        // (zero if null), so a shift across midnight changes the day.
        val shifted = epoch - (offsetSeconds ?: 0)
        return runCatching {
            Instant.ofEpochSecond(shifted).atZone(BEIJING).toLocalDate().toString()
        }.getOrNull()
    }

    /**
     * 出生日期 + 时间（yyyy-MM-dd HH:mm:ss）。
     * [mode] 为 1 且不要求重算时，已有完整的阳历文本直接返回；
     * 否则日期由 [solarDate] 得出，时间取出生文本第 11 位之后（缺省 00:00:00，只有时分则补秒）。
     */
    fun solarDateTime(
        birthText: String?,
        calendarType: String?,
        solarText: String?,
        offsetSeconds: Int?,
        mode: Int,
        recompute: Boolean,
    ): String? {
        val solar = solarText?.trim().orEmpty()
        if (mode == 1 && !recompute && solar.length >= 19) return solar
        val date = solarDate(offsetSeconds, birthText, calendarType, solarText) ?: return null
        // Dropping 11 characters skips "yyyy-MM-dd " and keeps the clock part of the birth text,
        // even in the lunar case where the date came from the solar timestamp.
        var time = birthText?.trim().orEmpty().drop(11)
        if (time.isEmpty()) time = "00:00:00"
        return date + " " + if (time.length == 5) "$time:00" else time
    }

    data class Span(val days: Int, val hours: Int)

    /** 两个秒级时间戳之差，拆成整天与余下的整小时；任一为空或为负返回 null */
    fun spanBetween(fromEpoch: Long?, toEpoch: Long?): Span? {
        if (fromEpoch == null || toEpoch == null) return null
        val diff = toEpoch - fromEpoch
        if (diff < 0L) return null
        /**
         * For example, a difference of 90061 seconds gives 1 day, and the remaining 3661 seconds
         * give 1 hour.
         */
        return Span((diff / 86400).toInt(), (diff % 86400 / 3600).toInt())
    }

    /** 虚岁 = 今年 - 出生年 + 1；不大于 0 返回 null */
    fun virtualAge(birthYear: Int?, today: LocalDate = LocalDate.now(BEIJING)): Int? {
        birthYear ?: return null
        val age = today.year - birthYear + 1
        return if (age > 0) age else null
    }

    // ─── 干支 ───

    /** "甲子" → 0~59；非法返回 null */
    fun ganZhiToIndex(gz: String?): Int? {
        val s = gz?.trim().orEmpty()
        if (s.length != 2) return null
        val g = GAN.indexOf(s[0])
        if (g < 0) return null
        val z = ZHI.indexOf(s[1])
        if (z < 0) return null
        // A match exists only where gan and zhi share parity: 乙丑 gives 1, while 甲丑 (even gan, odd
        // zhi) matches nothing and yields null.
        return (0..59).firstOrNull { it % 10 == g && it % 12 == z }
    }

    /** 纳音，如 "甲子" → "海中金" */
    fun getNayin(gz: String?): String? {
        val idx = ganZhiToIndex(gz) ?: return null
        return NAYIN[idx / 2]
    }

    // ─── 命卦 ───

    data class Minggua(val gua: String, val group: String) {
        val display: String get() = "$gua（$group）"
    }

    /**
     * 由出生年份推命卦：年份各位数字反复相加到一位数，男命用 11 减，女命加 4，
     * 再归入 1~9 对应卦位，并按卦位分东四命 / 西四命。
     */
    fun mingGuaOf(birthYear: Int?, male: Boolean): Minggua? {
        birthYear ?: return null
        var y: Int = birthYear
        if (y <= 0) return null
        while (y > 9) {
            var s = 0
            for (ch in y.toString()) s += ch - '0'
            y = s
        }
        // Example: 1984 sums to 22 and then to 4; a male gets 11 - 4 = 7, which is 兑 in the west
        // group, and a female gets 8, which is 艮.
        var guaNum = if (male) 11 - y else y + 4
        if (guaNum > 9) guaNum -= 9
        if (guaNum < 1) guaNum += 9
        // 中宫 5 无卦：男命寄坤(2)，女命寄艮(8)
        val gua = when {
            guaNum == 5 && male -> "坤"
            guaNum == 5 -> "艮"
            else -> GUA[guaNum - 1]
        }
        // Grouping uses the lodged number, so male 5 counts as 坤 (2) and female 5 as 艮 (8), and
        // both fall in the west group.
        val showNum = if (guaNum == 5) { if (male) 2 else 8 } else guaNum
        val group = if (showNum in EAST) "东四命" else "西四命"
        return Minggua(gua = gua + "卦", group = group)
    }
}
