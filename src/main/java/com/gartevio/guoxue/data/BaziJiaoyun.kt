/*
 * Holds nullable jiaoyun data: year strings, jieqi, day offset, shichen and siling. Gson maps
 * offsetDays, shichenStr and cycleText from snake_case JSON keys.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

data class BaziJiaoyun(
    val years: List<String>? = null,
    /** 节令（节气名） */
    val jieqi: String? = null,
    /** 天数偏移 */
    @SerializedName("offset_days")
    val offsetDays: Int? = null,
    /** 时辰 */
    val shichen: String? = null,
    /** 时辰字符串 */
    @SerializedName("shichen_str")
    val shichenStr: String? = null,
    /** 司令信息 */
    val siling: String? = null,
    @SerializedName("cycle_text")
    val cycleText: String? = null,
    val text: String? = null,
)
