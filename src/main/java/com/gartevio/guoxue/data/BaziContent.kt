/*
 * Holds a bazi result whose fields all default to null, with helpers that turn missing data into
 * empty text, empty lists or false.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

data class BaziContent(
    @SerializedName("difang_time") val difangTime: BaziDifangTime? = null,
    val xingbie: String? = null,
    val nongli: List<String>? = null,
    val ganzhi: BaziGanzhi? = null,
    @SerializedName("qian_jieqi") val qianJieqi: BaziJieqi? = null,
    @SerializedName("hou_jieqi") val houJieqi: BaziJieqi? = null,
    val dayun: BaziDayun? = null,
    @SerializedName("dayun_liunian") val dayunLiunian: Map<String, BaziDayunStep>? = null,
    val pro: BaziPro? = null,
    val liuyue: List<BaziColumn>? = null,
    @SerializedName("dayun_ext") val dayunExt: BaziDayunExt? = null,
    val wangshuai: List<BaziWangshuai>? = null,
    val wuxing: BaziWuxing? = null,
    val relations: BaziRelations? = null,
    @SerializedName("ext_error") val extError: String? = null,
    @SerializedName("jiaoyun_school") val jiaoyunSchool: String? = null,
    val zodiac: String = "",
) {
    /**
     * Sorts the map values by their start year and drops the keys; a null map yields an empty
     * list.
     */
    fun getDayunLiunianList() = (dayunLiunian ?: emptyMap()).entries
        .sortedBy { it.value.start ?: 0 }
        .map { it.value }

    fun hasNoExtError() = extError == null

    /** 专业细盘块（界面层以 xiaoyun 读取）：人元司令、四柱等。 */
    val xiaoyun: BaziPro? get() = pro

    /** 专业细盘块（细盘各列以 pan 读取）。 */
    val pan: BaziPro? get() = pro

    /** 起运 / 交运块（细盘以 qiyun 读取）。 */
    val qiyun: BaziDayunExt? get() = dayunExt

    fun getNongliText(): String {
        if (nongli == null) return ""
        // Fewer than three entries yields empty text, because indices 1 and 2 are read below.
        if (nongli.size < 3) return ""

        // The year comes from index 8 when present, else index 0: a nine-entry list uses entry 8,
        // a three-entry list uses entry 0.
        return "${nongli.getOrNull(8) ?: nongli[0]}年 ${nongli[1]}${nongli[2]}"
    }

    fun getSixthNongli(): String {
        return nongli?.getOrNull(6).orEmpty()
    }

    fun isSpecialXingbie(): Boolean {
        return xingbie == "乾造"
    }

    fun hasGanzhiText(): Boolean {
        val text = ganzhi?.ganzhiYear ?: return false
        return text.isNotEmpty()
    }
}
