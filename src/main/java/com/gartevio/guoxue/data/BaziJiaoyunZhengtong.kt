/*
 * Holds qiyun and jiaoyun data mapped by Gson from snake_case JSON keys, with every field
 * optional, and formats the jiaoyun moment for display.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

data class BaziJiaoyunZhengtong(
    @SerializedName("qiyun_years") private val qiyunYears: Int? = null,
    @SerializedName("qiyun_months") private val qiyunMonths: Int? = null,
    @SerializedName("qiyun_days") private val qiyunDays: Int? = null,
    @SerializedName("qiyun_text") val qiyunText: String? = null,
    @SerializedName("jiaoyun_md") private val jiaoyunMd: String? = null,
    @SerializedName("jiaoyun_year") private val jiaoyunYear: Int? = null,
    @SerializedName("jiaoyun_sui") val jiaoyunSui: Int? = null,
    private val caliber: String? = null,
) {

    /** 展示用：交运时间文本；年份或月日缺失时返回 "—" */
    fun describeJiaoyun(): String {
        val y = jiaoyunYear
        val md = jiaoyunMd
        // Both parts are required: a year y and month-day m give "y年m交运", while a missing year or
        // empty month-day yields the placeholder.
        if (y != null && !md.isNullOrEmpty()) {
            return "${y}年${md}交运"
        }
        return "—"
    }
}
