/*
 * Gson maps the JSON key month_num onto monthNum; the other fields use their own names.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

data class BaziLunarMonth(
    @SerializedName("month_num") val monthNum: Int = 0,
    val month: Int = 0,
    val run: Int = 0,
    val label: String = "",
    val days: Int = 0,
    val start: String = ""
)
