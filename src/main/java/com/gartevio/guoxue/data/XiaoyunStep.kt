/*
 * Holds one 小运 entry parsed by Gson, with liunianGz read from the liunian_gz key. gz, gan and zhi
 * are private, so outside code cannot read them directly.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

/**
 * 小运一项。
 */
data class XiaoyunStep(
    val year: Int? = null,            // 公历年
    val sui: Int? = null,             // 虚龄
    private val gz: String? = null,   // 该年干支
    private val gan: String? = null,
    private val zhi: String? = null,
    /** 小运里嵌的流年 2 字干支（例如"戊辰"） */
    @SerializedName("liunian_gz") val liunianGz: String? = null,
    val shensha: List<String>? = null,
) {
    override fun toString(): String =
        "BaziXiaoyunStep(year=$year, sui=$sui, gz=$gz, gan=$gan, zhi=$zhi, liunianGz=$liunianGz, shensha=$shensha)"
}
