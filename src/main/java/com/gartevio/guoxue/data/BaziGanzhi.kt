/*
 * Holds one chart of four pillars (year, month, day, hour), each with its combined ganzhi string,
 * its gan and zhi strings, a BaziZhiGan, a BaziChangsheng and a shensha list, plus a time string,
 * a BaziShenshaBlock and a BaziNayin. The constructor properties are private, so callers read them
 * only through the getters below. getShenshaByPillar picks one pillar's shensha list from a
 * PillarType. As a data class, equals, hashCode and copy cover every field, including those
 * without getters.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter is nullable with a null default, so a record still builds when any key is absent
 * from the input, and every getter may return null.
 */
data class BaziGanzhi(
    private val time: String? = null,
    @SerializedName("ganzhi_year")
    private val ganzhiYear: String? = null,
    @SerializedName("ganzhi_year_gan")
    private val ganzhiYearGan: String? = null,
    @SerializedName("ganzhi_year_zhi")
    private val ganzhiYearZhi: String? = null,
    @SerializedName("ganzhi_year_zhi_gan")
    private val ganzhiYearZhiGan: BaziZhiGan? = null,
    @SerializedName("ganzhi_year_changsheng")
    private val ganzhiYearChangsheng: BaziChangsheng? = null,
    @SerializedName("ganzhi_year_shensha")
    private val ganzhiYearShensha: List<String>? = null,
    @SerializedName("ganzhi_month")
    private val ganzhiMonth: String? = null,
    @SerializedName("ganzhi_month_gan")
    private val ganzhiMonthGan: String? = null,
    @SerializedName("ganzhi_month_zhi")
    private val ganzhiMonthZhi: String? = null,
    @SerializedName("ganzhi_month_zhi_gan")
    private val ganzhiMonthZhiGan: BaziZhiGan? = null,
    @SerializedName("ganzhi_month_changsheng")
    private val ganzhiMonthChangsheng: BaziChangsheng? = null,
    @SerializedName("ganzhi_month_shensha")
    private val ganzhiMonthShensha: List<String>? = null,
    @SerializedName("ganzhi_day")
    private val ganzhiDay: String? = null,
    @SerializedName("ganzhi_day_gan")
    private val ganzhiDayGan: String? = null,
    @SerializedName("ganzhi_day_zhi")
    private val ganzhiDayZhi: String? = null,
    @SerializedName("ganzhi_day_zhi_gan")
    private val ganzhiDayZhiGan: BaziZhiGan? = null,
    @SerializedName("ganzhi_day_changsheng")
    private val ganzhiDayChangsheng: BaziChangsheng? = null,
    @SerializedName("ganzhi_day_shensha")
    private val ganzhiDayShensha: List<String>? = null,
    @SerializedName("ganzhi_hour")
    private val ganzhiHour: String? = null,
    @SerializedName("ganzhi_hour_gan")
    private val ganzhiHourGan: String? = null,
    @SerializedName("ganzhi_hour_zhi")
    private val ganzhiHourZhi: String? = null,
    @SerializedName("ganzhi_hour_zhi_gan")
    private val ganzhiHourZhiGan: BaziZhiGan? = null,
    @SerializedName("ganzhi_hour_changsheng")
    private val ganzhiHourChangsheng: BaziChangsheng? = null,
    @SerializedName("ganzhi_hour_shensha")
    private val ganzhiHourShensha: List<String>? = null,
    private val shensha: BaziShenshaBlock? = null,
    private val nayin: BaziNayin? = null,
) {
    // Each getter hands back the stored value unchanged, so a missing field comes back as null,
    // not as an empty string or list.
    fun getGanzhiDay(): String? = ganzhiDay

    fun getGanzhiDayGan(): String? = ganzhiDayGan

    fun getGanzhiDayShensha(): List<String>? = ganzhiDayShensha

    fun getGanzhiDayZhi(): String? = ganzhiDayZhi

    fun getGanzhiHour(): String? = ganzhiHour

    fun getGanzhiHourGan(): String? = ganzhiHourGan

    fun getGanzhiHourShensha(): List<String>? = ganzhiHourShensha

    fun getGanzhiHourZhi(): String? = ganzhiHourZhi

    fun getGanzhiMonth(): String? = ganzhiMonth

    fun getGanzhiMonthGan(): String? = ganzhiMonthGan

    fun getGanzhiMonthShensha(): List<String>? = ganzhiMonthShensha

    fun getGanzhiMonthZhi(): String? = ganzhiMonthZhi

    fun getGanzhiYear(): String? = ganzhiYear

    fun getGanzhiYearGan(): String? = ganzhiYearGan

    fun getGanzhiYearShensha(): List<String>? = ganzhiYearShensha

    fun getGanzhiYearZhi(): String? = ganzhiYearZhi

    fun getNayin(): BaziNayin? = nayin

    fun getShensha(): BaziShenshaBlock? = shensha

    fun getTime(): String? = time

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
