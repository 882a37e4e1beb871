/*
 * Holds one date conversion result: the solar date, the lunar year, month and day, month labels,
 * the zodiac and the ganzhi year, month and day.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so Kotlin gives the class a no-arg constructor, and Gson can build it
 * with those defaults when the JSON omits a key.
 */
data class BaziConvertData(
    val solar: String = "",
    @SerializedName("lunar_year") val lunarYear: Int = 0,
    @SerializedName("lunar_month") val lunarMonth: Int = 0,
    @SerializedName("lunar_day") val lunarDay: Int = 0,
    @SerializedName("is_run") val isRun: Int = 0,
    @SerializedName("month_num") val monthNum: Int = 0,
    @SerializedName("label_month") val labelMonth: String = "",
    @SerializedName("label_day") val labelDay: String = "",
    val zodiac: String = "",
    @SerializedName("year_big") val yearBig: String = "",
    @SerializedName("ganzhi_year") val ganzhiYear: String = "",
    @SerializedName("ganzhi_month") val ganzhiMonth: String = "",
    @SerializedName("ganzhi_day") val ganzhiDay: String = "",
)
