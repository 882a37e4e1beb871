package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

/**
 * 大运扩展信息：起运 / 交运 / 当前 / jiaoyun_zhengtong。
 */
data class BaziDayunExt(
    val qiyun: BaziQiyun? = null,
    val jiaoyun: BaziJiaoyun? = null,
    /** 当前大运 */
    val current: BaziColumn? = null,
    @SerializedName("jiaoyun_zhengtong") val jiaoyunZhengtong: BaziJiaoyunZhengtong? = null,
) {
    /** 民间派的起运（细盘以 qiyun2 读取）。 */
    val qiyun2: BaziQiyun? get() = qiyun
}
