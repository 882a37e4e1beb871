/*
 * Builds the displayed birth date-time for a BaziBirthValue, printed as yyyy-MM-dd HH:mm:00 with
 * seconds always zero. Lunar and solar values are clamped and may be shifted back an hour for DST.
 * Mode 2 passes its stored string straight through. Two small helpers format an hour and minute
 * pair or clamp it.
 */
package com.gartevio.guoxue.data

/**
 * Format the birth date/time based on calendar type, DST and late-night toggles.
 *
 * - lunar (cal == 1): the lunar value is formatted as-is; with DST on, the hour moves back by one,
 *   rolling back one day at hour 0 (no adjustment on the first day of the month).
 * - cal == 2: fantuiTime is returned unchanged.
 * - solar (else): with DST on, the hour moves back by one, rolling back across day, month and year.
 * - With late-night on, no DST adjustment is made.
 */
fun formatDateTime(v: BaziBirthValue): String {
    return when (v.cal) {
        1 -> {
            // Negative hour or minute values become 0, so no negative field is printed; for
            // example, lunar_h -1 prints as hour 00.
            val lh = v.lunarH.let { if (it < 0) 0 else it }
            val lmi = v.lunarMi.let { if (it < 0) 0 else it }

            // Late-night: use the value without adjustment
            if (v.isLateNight) {
                val cal = GanZhiCalendar.LunarInput(v.lunarY, v.lunarMo, v.lunarD, lh, lmi)
                // This return leaves formatDateTime at once, so the DST branch is skipped even
                // when isDst is also set.
                return String.format(
                    java.util.Locale.CHINA, "%04d-%02d-%02d %02d:%02d:00",
                    cal.year, cal.month, cal.day, cal.hour, cal.minute
                )
            }

            // DST on: lunar hour -1
            val adjusted = when {
                !v.dst -> GanZhiCalendar.LunarInput(v.lunarY, v.lunarMo, v.lunarD, lh, lmi.coerceAtLeast(0))
                lh > 0 -> GanZhiCalendar.LunarInput(v.lunarY, v.lunarMo, v.lunarD, lh - 1, lmi.coerceAtLeast(0))
                // Hour 0 moves to hour 23 of the previous lunar day while the month stays the
                // same; for example, day 5 00:20 becomes day 4 23:20.
                v.lunarD > 1 -> GanZhiCalendar.LunarInput(v.lunarY, v.lunarMo, v.lunarD - 1, 23, lmi.coerceAtLeast(0))
                else -> null
            }

            // The value is null only for DST at hour 0 on lunar day 1, and then the unadjusted
            // time is printed.
            val cal = adjusted ?: GanZhiCalendar.LunarInput(v.lunarY, v.lunarMo, v.lunarD, lh, lmi.coerceAtLeast(0))
            String.format(
                java.util.Locale.CHINA, "%04d-%02d-%02d %02d:%02d:00",
                cal.year, cal.month, cal.day, cal.hour, cal.minute
            )
        }
        // Mode 2 returns fantuiTime with no clamping, no DST shift and no late-night handling.
        2 -> {
            // 泛推: returned as-is
            v.fantuiTime
        }
        else -> {
            // 四柱 / solar
            val h = v.h.let { if (it < 0) 0 else it }
            val mi = v.mi.let { if (it < 0) 0 else it }

            // Late-night: use the value without adjustment
            if (v.isLateNight) {
                val cal = GanZhiCalendar.QuickInput(v.y, v.mo, v.d, h, mi)
                return String.format(
                    java.util.Locale.CHINA, "%04d-%02d-%02d %02d:%02d:00",
                    cal.year, cal.month, cal.day, cal.hour, cal.minute
                )
            }

            // DST on: hour -1, rolling back across day / month / year
            val cal = when {
                !v.dst -> GanZhiCalendar.QuickInput(v.y, v.mo, v.d, h, mi.coerceAtLeast(0))
                h > 0 -> GanZhiCalendar.QuickInput(v.y, v.mo, v.d, h - 1, mi.coerceAtLeast(0))
                // Only days after the 1st step back one day, and on January 1 the last branch
                // gives 12-31 23:mm of the previous year.
                v.d > 1 -> GanZhiCalendar.QuickInput(v.y, v.mo, v.d - 1, 23, mi.coerceAtLeast(0))
                // On the 1st of a later month, the day becomes daysInMonth of the previous month;
                // for example, 2024-03-01 00:30 gives month 2, day daysInMonth(2024, 2), at 23:30.
                v.mo > 1 -> GanZhiCalendar.QuickInput(v.y, v.mo - 1, GanZhiCalendar.daysInMonth(v.y, v.mo - 1), 23, mi.coerceAtLeast(0))
                else -> GanZhiCalendar.QuickInput(v.y - 1, 12, 31, 23, mi.coerceAtLeast(0))
            }

            String.format(
                java.util.Locale.CHINA, "%04d-%02d-%02d %02d:%02d:00",
                cal.year, cal.month, cal.day, cal.hour, cal.minute
            )
        }
    }
}

/** Format "HH:MM" time string, returns "未知" when the hour is negative. */
fun formatTime(h: Int, mi: Int): String =
    if (h < 0) "未知" else String.format(java.util.Locale.CHINA, "%02d:%02d", h, mi.coerceAtLeast(0))

/** Returns -1 when the hour is negative, otherwise the minute clamped to non-negative. */
fun clampNonNegative(h: Int, mi: Int): Int =
    if (h < 0) -1 else mi.coerceAtLeast(0)
