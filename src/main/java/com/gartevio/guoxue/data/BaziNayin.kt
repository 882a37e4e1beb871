/*
 * Holds optional text values for the four pillars plus three extra positions; pillars keeps only
 * the year, month, day and hour values that are set, in that order, so with only year and day set
 * it yields those two.
 */
package com.gartevio.guoxue.data

data class BaziNayin(
    val year: String? = null,
    val month: String? = null,
    val day: String? = null,
    val hour: String? = null,
    val taiyuan: String? = null,
    val minggong: String? = null,
    val shengong: String? = null,
) {
    /** 四柱纳音（年/月/日/时） */
    val pillars: List<String>
        get() = listOfNotNull(year, month, day, hour)
}
