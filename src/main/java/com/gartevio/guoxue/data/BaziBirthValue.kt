package com.gartevio.guoxue.data

/**
 * 排盘页「出生信息」表单状态。
 *
 * - [cal]：0=阳历 1=阴历 2=干支直输。
 * - [y]/[mo]/[d]/[h]/[mi]：阳历输入分档（year/month/day/hour/minute）。
 * - [lunarY]/[lunarMo]/[lunarD]/[lunarH]/[lunarMi]：阴历输入分档（LunarYear/LunarMonth/LunarDay/LunarHour/LunarMinute）。
 * - [lunarRun]：是否闰月（lunarRun）。
 * - [sizhu]：干支直输分档。
 * - [fantuiTime]：反推参考时间。
 * - [dst]：是否夏令时。
 */
data class BaziBirthValue(
    val cal: Int = 0,
    val y: Int = 1990,
    val mo: Int = 1,
    val d: Int = 1,
    val h: Int = 0,
    val mi: Int = 0,
    val lunarY: Int = 1990,
    val lunarMo: Int = 1,
    val lunarD: Int = 1,
    val lunarH: Int = 0,
    val lunarMi: Int = 0,
    val lunarRun: Boolean = false,
    val sizhu: SizhuDraft = SizhuDraft(),
    val fantuiTime: String = "",
    val dst: Boolean = false
) {
    /** 当前历法下的小时是否为负值（阴历看 LunarHour，阳历看 h，干支直输恒为 false）。 */
    val isLateNight: Boolean
        get() = if (cal == 1) lunarH < 0 else cal != 2 && h < 0

    // 表单与编辑页按全名读取各分档。
    val solarYear: Int get() = y
    val solarMonth: Int get() = mo
    val solarDay: Int get() = d
    val solarHour: Int get() = h
    val solarMinute: Int get() = mi
    val lunarYear: Int get() = lunarY
    val lunarMonth: Int get() = lunarMo
    val lunarDay: Int get() = lunarD
    val lunarHour: Int get() = lunarH
    val lunarMinute: Int get() = lunarMi
    val isLunarRun: Boolean get() = lunarRun

    // 修改命主信息页按 type（=cal）、year…minute（阳历分档）、isLeapMonth（=lunarRun）读写同一分档。
    constructor(
        type: Int, year: Int = 1990, month: Int = 1, day: Int = 1, hour: Int = 0, minute: Int = 0,
        lunarYear: Int = 1990, lunarMonth: Int = 1, lunarDay: Int = 1, lunarHour: Int = 0, lunarMinute: Int = 0,
        isLeapMonth: Boolean = false,
    ) : this(cal = type, y = year, mo = month, d = day, h = hour, mi = minute, lunarY = lunarYear, lunarMo = lunarMonth, lunarD = lunarDay, lunarH = lunarHour, lunarMi = lunarMinute, lunarRun = isLeapMonth)
    val type: Int get() = cal
    val year: Int get() = y
    val month: Int get() = mo
    val day: Int get() = d
    val hour: Int get() = h
    val minute: Int get() = mi
    val isLeapMonth: Boolean get() = lunarRun
    /** 时辰未知：当前历法下小时为负值（同 [isLateNight]）。 */
    val hourUnknown: Boolean get() = isLateNight

    /** 四柱草稿（[sizhu]）与反推所选时间（[fantuiTime]）的另一名称。 */
    val draft: SizhuDraft get() = sizhu
    val birth: String get() = fantuiTime
}
