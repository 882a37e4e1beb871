/*
 * Turns an expiry timestamp into a calendar date and builds the three lines of reminder text shown
 * to the user. epochSecondsToDate and currentDate both convert in the same fixed zone. A stored
 * date and today's date therefore fall on the same calendar on any device. buildExpiryText takes a
 * name, a date and a day count and chooses the wording for each line from that count.
 */
package com.gartevio.guoxue.expiry

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/**
 * 到期提醒的决策数据与展示文案。
 *
 * 文案格式：
 *   line1: "您的" + name + (剩余天数为 0 ? "今天到期" : "即将到期")
 *   date : YYYY年M月D日
 *   hint : 剩余天数为 0 → "今日为最后一日"；否则 "尚余" + 中文数字 + "日"
 *
 * 到期日与“今天”统一按 Asia/Shanghai 计算，不用设备默认时区。
 */
object ExpiryReminder {

    /**
     * Upper bound of the day counts that get a Chinese numeral in the hint. gentleDayAccent's
     * table has exactly seven entries, so raising this above 7 would index past the array.
     */
    const val MAX_DAYS = 7

    /** 调试用的剩余天数覆盖键。 */
    const val DEBUG_EXTRA = "expiryRemindDebugDays"

    /** 到期日与今日判断所用的时区。 */
    private val ZONE = ZoneId.of("Asia/Shanghai")

    data class ExpiryText(val line1: String, val date: String, val hint: String) {
        fun title() = line1
        fun dateLine() = date
        fun remaining() = hint
    }

    /** 一次提醒决策：剩余天数、到期键与展示文案。 */
    data class Decision(val daysLeft: Int, val expiryKey: String, val text: ExpiryText) {
        val key: String get() = expiryKey
    }

    /** 秒时间戳 → 上海时区日期；时间戳不大于 0 或 kind 为 1 时返回 null。 */
    fun epochSecondsToDate(epochSeconds: Long, kind: Int): LocalDate? {
        if (epochSeconds <= 0L || kind == 1) return null
        // Only the local date in the fixed zone is kept; the time of day is dropped.
        return Instant.ofEpochSecond(epochSeconds).atZone(ZONE).toLocalDate()
    }

    /**
     * 构建提醒文案：
     * - line1: "您的" + name + (剩余天数为 0 ? "今天到期" : "即将到期")。
     * - date : "YYYY年M月D日"。
     * - hint : 剩余天数为 0 → "今日为最后一日"；否则 "尚余" + 中文数字 + "日"。
     *
     * name 以 ASCII 字母开头时前面补一个空格。
     */
    fun buildExpiryText(name: String, date: LocalDate, daysLeft: Int): ExpiryText {
        val spaced = wrapAsciiWordsWithSpaces(name)
        val verb = if (daysLeft == 0) "今天到期" else "即将到期"
        val line1 = "您的$spaced$verb"

        val dateStr = "${date.year}年${date.monthValue}月${date.dayOfMonth}日"

        // daysLeft 3 gives 尚余三日. A count of 9 or a negative count gives 尚余日 with no numeral,
        // because gentleDayAccent returns an empty string outside 1..MAX_DAYS.
        val hint = if (daysLeft == 0) {
            "今日为最后一日"
        } else {
            // 剩余天数落在 1..MAX_DAYS 时取中文数字，超出范围时为空
            val accent = gentleDayAccent(daysLeft)
            "尚余${accent}日"
        }
        return ExpiryText(line1, dateStr, hint)
    }

    /** 名称以 ASCII 字母开头时在前面补一个空格；否则原样返回。 */
    private fun wrapAsciiWordsWithSpaces(name: String): String {
        val first = name.firstOrNull()
        // Only the first character is tested, so a name starting with a digit or a Chinese
        // character is returned unchanged.
        return if (first != null && (first in 'A'..'Z' || first in 'a'..'z')) " $name" else name
    }

    private fun gentleDayAccent(daysLeft: Int): String {
        // 中文数字 一二三四五六七
        val cn = charArrayOf('一', '二', '三', '四', '五', '六', '七')
        return if (daysLeft in 1..MAX_DAYS) cn[daysLeft - 1].toString() else ""
    }

    fun currentDate(): LocalDate =
        Instant.ofEpochMilli(System.currentTimeMillis()).atZone(ZONE).toLocalDate()
}
