package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

/**
 * 八字排盘中一柱的数据，缺字段一律为 null。
 */
data class BaziColumn(
    val gz: String? = null,
    val gan: String? = null,
    val zhi: String? = null,
    val ganGod: String? = null,
    val zhiGod: String? = null,
    val canggan: List<BaziCanggan>? = null,
    val star: String? = null,
    val zizuo: String? = null,
    val kongwang: String? = null,
    val nayin: String? = null,
    val year: Int? = null,
    val index: Int? = null,
    val start: Int? = null,
    val end: Int? = null,
    val sui: Int? = null,
    @SerializedName("start_at") val startAt: String? = null,
    @SerializedName("end_at") val endAt: String? = null,
    val jieqi: String? = null,
    @SerializedName("jieqi_ts") val jieqiTs: Long? = null,
    val date: String? = null,
    val datetime: String? = null,
    val month: Int? = null,
    val shensha: List<String>? = null,
) {
    /** 天干十神为“日元”时按性别显示为“元男”/“元女”，其余原样。 */
    fun ganGodLabel(male: Boolean): String = if (ganGod == "日元") (if (male) "元男" else "元女") else (ganGod ?: "")

    /** 流月一柱的显示字段：月份、日期、干与支的十神、神煞。 */
    val monthName: String? get() = month?.let { "${it}月" }
    val dateText: String? get() = date
    val qiTerm: String? get() = ganGod
    val jieTerm: String? get() = zhiGod
    val zhuSha: String? get() = shensha?.joinToString(" ")
}

/** 流月与四柱同一形状。 */
typealias BaziLiuyue = BaziColumn
