/*
 * The four-pillar reverse lookup (fantui): the dates whose pillars match, and the hour hint.
 */
package com.gartevio.guoxue.data

data class BaziFantui(
    val items: List<AgeCandidate>? = null,
    val hint: String? = null,
)

/** 一个匹配的出生时刻：公历（solar）与农历文字。 */
data class AgeCandidate(
    val time: String? = null,
    val solar: String? = null,
    val lunar: String? = null,
    val lunarYear: String? = null,
    val lunarMonth: String? = null,
    val lunarDay: String? = null,
)

/** 反推结果的另一名称（四柱选择器使用）。 */
typealias CandidatesData = BaziFantui
