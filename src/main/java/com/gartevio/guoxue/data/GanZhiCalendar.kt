/*
 * Builds the option lists and time strings for four-pillar entry from fixed stem and branch
 * tables, using index arithmetic on a chosen stem; every lookup treats an unrecognised stem or
 * branch as index 0.
 */
package com.gartevio.guoxue.data

import java.util.Locale

/**
 * 四柱填入页的时间选择数据：干支表、时分选项、日期时间拼接。
 */
object GanZhiCalendar {

    /**
     * hidden 时把文本遮盖成「*」，否则原样返回（null 视为空串）。
     */
    fun maskIfHidden(text: String?, hidden: Boolean): String =
        if (hidden) "*" else (text ?: "")

    /** 一柱的显示字：hidden（时辰未知）时遮盖。 */
    fun pillarOf(gz: String, hidden: Boolean): String = maskIfHidden(gz, hidden)

    private val GANS = listOf("甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸")
    private val ZHIS = listOf("子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥")
    private val YANG_ZHIS = listOf("子", "寅", "辰", "午", "申", "戌")
    private val YIN_ZHIS = listOf("丑", "卯", "巳", "未", "酉", "亥")

    /** 0=未知 */
    const val UNKNOWN_INDEX = 0

    fun getGans(): List<String> = GANS
    fun getDayPillars(dayGan: String): List<String> {
        val dayGanIdx = GANS.indexOf(dayGan).coerceAtLeast(0)
        // The stem paired with 子 is offset by (index mod 5)×2: 甲 gives 甲子, 乙 gives 丙子, and 己
        // (index 5) gives 甲子 again.
        val dayPillarOffset = (dayGanIdx % 5) * 2
        return ZHIS.indices.map { i ->
            "${GANS[(dayPillarOffset + i) % 10]}${ZHIS[i]}"
        }
    }

    /** 按天干阴阳返回对应的六个地支：阳干配阳支，阴干配阴支 */
    fun getZhisForGan(gan: String): List<String> {
        val idx = GANS.indexOf(gan).coerceAtLeast(0)
        return if (idx % 2 == 0) YANG_ZHIS else YIN_ZHIS
    }
    /**
     * The leading "未知" sits at UNKNOWN_INDEX, so hour h is at index h+1; minutes follow the same
     * layout.
     */
    fun getHourOptions(): List<String> = listOf("未知") + (0..23).map { String.format(Locale.CHINA, "%02d", it) }

    fun getMinuteOptions(): List<String> = listOf("未知") + (0..59).map { String.format(Locale.CHINA, "%02d", it) }

    fun getYearPillars(yearGan: String): List<String> {
        val startIdx = GANS.indexOf(yearGan).coerceAtLeast(0)
        // 寅 (i=2, dzIndex 0) gets stem step mod 10, so for 甲 step 2 yields 丙寅, and 子 gets (10+2)
        // mod 10, also 丙.
        val step = 2 + (startIdx % 5) * 2
        return ZHIS.indices.map { i ->
            val dzIndex = (i + 10) % 12
            "${GANS[(dzIndex + step) % 10]}${ZHIS[i]}"
        }
    }
    const val YEAR_RANGE_LABEL: String = "1900–2100"

    fun daysInMonth(year: Int, month: Int): Int = when (month) {
        // Gregorian leap rule: 2000 gives 29 and 1900 gives 28; months outside 1–12 return 0.
        2 -> if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) 29 else 28
        4, 6, 9, 11 -> 30
        1, 3, 5, 7, 8, 10, 12 -> 31
        else -> 0
    }

    /** "日期 时间"；时间为空时取时辰起点 "HH:00:00"，日期为空返回空串 */
    fun formatDateTime(date: String?, time: String?, hourZhi: String): String {
        if (date.isNullOrEmpty()) return ""
        val finalTime = time?.takeIf { it.isNotEmpty() } ?: run {
            // The branch index times two gives the hour: 寅 (index 2) yields "04:00:00", and an
            // unknown branch yields midnight.
            val hIdx = ZHIS.indexOf(hourZhi).coerceAtLeast(0)
            String.format(Locale.CHINA, "%02d:00:00", hIdx * 2)
        }
        return "$date $finalTime"
    }

    data class QuickInput(val y: Int, val mo: Int, val d: Int, val h: Int, val mi: Int) {
        val year get() = y; val month get() = mo; val day get() = d; val hour get() = h; val minute get() = mi
    }
    data class LunarInput(val y: Int, val mo: Int, val d: Int, val h: Int, val mi: Int) {
        val year get() = y; val month get() = mo; val day get() = d; val hour get() = h; val minute get() = mi
    }
}
