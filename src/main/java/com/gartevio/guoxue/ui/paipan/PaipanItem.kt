/*
 * One cell of a paipan pillar row (四柱, 大运, 流年, 流月): the year or label on top, the age or date,
 * the stem and branch, their ten-god marks, the shensha and the optional time lines. liuNianYear
 * is the year a click selects; liuyueIndex is the month's position in the 流月 row.
 */
package com.gartevio.guoxue.ui.paipan

data class PaipanItem(
    val sui: String,
    val ageRange: String,
    val gan: String,
    val zhi: String,
    val qi: String,
    val jie: String,
    val zhuSha: String,
    val shenshaDisplay: String = "",
    val shenshaDetail: String = "",
    val zhu: String,
    val zhuExtra: String,
    val highlight: Boolean,
    val liuNianYear: Int?,
    val liuyueIndex: Int? = null,
    val xingYun: String = "",
    val yaYun: String = "",
)
