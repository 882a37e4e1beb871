/*
 * Turns a Bazi chart into a classics query from its trimmed day stem, month branch and pattern
 * name.
 */
package com.gartevio.guoxue.data

/**
 * 从八字排盘结果中提取古籍查询所需的日干、月支与格局。
 */
private val CLASSICS_GAN = setOf("甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸")

/** 日干不在十天干之中时返回 null。 */
fun BaziContent.fromChart(): BaziClassicsQuery? {
    val rigan = pro?.sizhu?.day?.gan?.trim().orEmpty()
    if (rigan !in CLASSICS_GAN) return null
    // A missing month branch or pattern name yields an empty string, not null.
    val yuezhi = pro?.sizhu?.month?.zhi?.trim().orEmpty()
    val geju = pro?.geju?.name?.trim().orEmpty()
    return BaziClassicsQuery(rigan = rigan, yuezhi = yuezhi, geju = geju)
}
