package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

/** 精批专属块 */
data class BaziPro(
    @SerializedName("rizhu_wangshuai") val rizhuWangshuai: BaziRizhuWangshuai? = null,
    val geju: BaziGeju? = null,
    @SerializedName("renyuan_siling") val renyuanSiling: BaziRenyuanSiling? = null,
    @SerializedName("shensha_meta") val shenshaMeta: List<BaziShenshaMeta>? = null,
    @SerializedName("liunian_year") val liunianYear: Int? = null,
    @SerializedName("birth_gz_year") val birthGzYear: Int? = null,
    // true = 尚未起运;false / 缺 = 已起运。
    @SerializedName("before_qiyun") val beforeQiyun: Boolean? = null,
    // 流年/大运/小运三列。
    val liunian: BaziColumn? = null,
    val dayun: BaziColumn? = null,
    val xiaoyun: BaziColumn? = null,
    // 小运列表与大运序号。
    @SerializedName("xiaoyun_list") val xiaoyunList: List<XiaoyunStep>? = null,
    @SerializedName("dayun_index") val dayunIndex: Int? = null,
    // 四柱
    val sizhu: PillarLookup? = null,
)
