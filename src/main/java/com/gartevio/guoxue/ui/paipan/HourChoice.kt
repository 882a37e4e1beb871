/*
 * What the zi-hour rule page can show for the current chart: no chart, an unknown hour, data it
 * cannot read, an hour where both settings agree, or a 23:00 birth with both hour pillars.
 */
package com.gartevio.guoxue.ui.paipan

sealed interface HourChoice {
    data object NoChart : HourChoice
    data object HourUnknown : HourChoice
    data object UnavailableHour : HourChoice
    data object SameHour : HourChoice

    /** A 23:00–23:59 birth: [early] and [late] are the hour pillars under each setting. */
    data class TimeRangeChoice(val time: String, val early: String, val late: String, val lateZi: Boolean) : HourChoice {
        val label: String get() = "$time 出生"
        val value: String get() = "早子 $early ／ 晚子 $late"
        val note: String get() = "本盘按" + (if (lateZi) "晚子时取 $late" else "早子时取 $early")
    }
}

/** Hour parsing and stem shifting for the zi-hour examples. */
object ZiHourCalc {
    private val STEMS = "甲乙丙丁戊己庚辛壬癸"
    private val TIME = Regex("""(\d{1,2}):(\d{2})""")

    /** The hour of the first "H:mm" in [text], or null. */
    fun parseHour(text: String?): Int? = text?.let { TIME.find(it) }?.groupValues?.get(1)?.toIntOrNull()

    /** The first "HH:mm" in [text], zero-padded, or null. */
    fun formatTime(text: String?): String? =
        text?.let { TIME.find(it) }?.let { m -> m.groupValues[1].padStart(2, '0') + ":" + m.groupValues[2] }

    /** [ganzhi] with its stem moved [delta] places round the ten stems, or null for an unknown stem. */
    fun shiftStem(delta: Int, ganzhi: String): String? {
        val i = STEMS.indexOf(ganzhi.firstOrNull() ?: return null)
        if (i < 0) return null
        return STEMS[((i + delta) % 10 + 10) % 10] + ganzhi.substring(1)
    }
}
