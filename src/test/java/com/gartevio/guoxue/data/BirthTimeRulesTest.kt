package com.gartevio.guoxue.data

import org.junit.Assert.assertEquals
import org.junit.Test

/** The request date the bazi form sends for a birth value (summer time, unknown hour, lunar input). */
class BirthTimeRulesTest {
    @Test
    fun summerTimeMovesTheHourBackAcrossDayMonthAndYear() {
        assertEquals("2024-03-05 09:30:00", formatDateTime(BaziBirthValue(y = 2024, mo = 3, d = 5, h = 10, mi = 30, dst = true)))
        assertEquals("2024-02-29 23:15:00", formatDateTime(BaziBirthValue(y = 2024, mo = 3, d = 1, h = 0, mi = 15, dst = true)))
        assertEquals("1987-12-31 23:00:00", formatDateTime(BaziBirthValue(y = 1988, mo = 1, d = 1, h = 0, mi = 0, dst = true)))
        // A lunar first day at hour 0 has no earlier day in its month, so it stays as entered.
        assertEquals("1990-05-01 00:20:00", formatDateTime(BaziBirthValue(cal = 1, lunarY = 1990, lunarMo = 5, lunarD = 1, lunarH = 0, lunarMi = 20, dst = true)))
        assertEquals("1990-05-04 23:20:00", formatDateTime(BaziBirthValue(cal = 1, lunarY = 1990, lunarMo = 5, lunarD = 5, lunarH = 0, lunarMi = 20, dst = true)))
    }

    @Test
    fun unknownHourIsSentAsMidnightAndShownAsUnknown() {
        val v = BaziBirthValue(y = 1990, mo = 3, d = 5, h = -1, mi = 30, dst = true)
        assertEquals("1990-03-05 00:30:00", formatDateTime(v))
        assertEquals("未知", formatTime(v.h, v.mi))
        assertEquals(-1, clampNonNegative(v.h, v.mi))
    }
}
