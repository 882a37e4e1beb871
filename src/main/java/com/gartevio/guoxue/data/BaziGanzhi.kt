/*
 * Holds one chart of four pillars (year, month, day, hour), each with its combined ganzhi string,
 * its gan and zhi strings, a BaziZhiGan, a BaziChangsheng and a shensha list, plus a time string,
 * a BaziShenshaBlock and a BaziNayin. getShenshaByPillar picks one pillar's shensha list from a
 * PillarType.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter is nullable with a null default, so a record still builds when any key is absent
 * from the input, and every getter may return null.
 */
data class BaziGanzhi(
    val time: String? = null,
    @SerializedName("ganzhi_year")
    val ganzhiYear: String? = null,
    @SerializedName("ganzhi_year_gan")
    val ganzhiYearGan: String? = null,
    @SerializedName("ganzhi_year_zhi")
    val ganzhiYearZhi: String? = null,
    @SerializedName("ganzhi_year_zhi_gan")
    val ganzhiYearZhiGan: BaziZhiGan? = null,
    @SerializedName("ganzhi_year_changsheng")
    val ganzhiYearChangsheng: BaziChangsheng? = null,
    @SerializedName("ganzhi_year_shensha")
    val ganzhiYearShensha: List<String>? = null,
    @SerializedName("ganzhi_month")
    val ganzhiMonth: String? = null,
    @SerializedName("ganzhi_month_gan")
    val ganzhiMonthGan: String? = null,
    @SerializedName("ganzhi_month_zhi")
    val ganzhiMonthZhi: String? = null,
    @SerializedName("ganzhi_month_zhi_gan")
    val ganzhiMonthZhiGan: BaziZhiGan? = null,
    @SerializedName("ganzhi_month_changsheng")
    val ganzhiMonthChangsheng: BaziChangsheng? = null,
    @SerializedName("ganzhi_month_shensha")
    val ganzhiMonthShensha: List<String>? = null,
    @SerializedName("ganzhi_day")
    val ganzhiDay: String? = null,
    @SerializedName("ganzhi_day_gan")
    val ganzhiDayGan: String? = null,
    @SerializedName("ganzhi_day_zhi")
    val ganzhiDayZhi: String? = null,
    @SerializedName("ganzhi_day_zhi_gan")
    val ganzhiDayZhiGan: BaziZhiGan? = null,
    @SerializedName("ganzhi_day_changsheng")
    val ganzhiDayChangsheng: BaziChangsheng? = null,
    @SerializedName("ganzhi_day_shensha")
    val ganzhiDayShensha: List<String>? = null,
    @SerializedName("ganzhi_hour")
    val ganzhiHour: String? = null,
    @SerializedName("ganzhi_hour_gan")
    val ganzhiHourGan: String? = null,
    @SerializedName("ganzhi_hour_zhi")
    val ganzhiHourZhi: String? = null,
    @SerializedName("ganzhi_hour_zhi_gan")
    val ganzhiHourZhiGan: BaziZhiGan? = null,
    @SerializedName("ganzhi_hour_changsheng")
    val ganzhiHourChangsheng: BaziChangsheng? = null,
    @SerializedName("ganzhi_hour_shensha")
    val ganzhiHourShensha: List<String>? = null,
    val shensha: BaziShenshaBlock? = null,
    val nayin: BaziNayin? = null,
) {
    // Shensha list of the given pillar, empty when absent
    fun getShenshaByPillar(pillar: PillarType): List<String> {
        // The when has no else branch, so a new PillarType value stops this from compiling until
        // it gets a branch. For example, MONTH with ganzhiMonthShensha null yields null here, and
        // orEmpty turns that into an empty list.
        return when (pillar) {
            PillarType.YEAR -> ganzhiYearShensha
            PillarType.MONTH -> ganzhiMonthShensha
            PillarType.DAY -> ganzhiDayShensha
            PillarType.HOUR -> ganzhiHourShensha
        }.orEmpty()
    }
}
