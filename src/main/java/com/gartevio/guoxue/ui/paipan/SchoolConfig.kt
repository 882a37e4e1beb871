/*
 * Turns a stored school value into one of two known values and a display label. The school lists
 * are matched by position.
 */
package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.data.BaziSettings

object SchoolConfig {
    /**
     * Read once from the PRO defaults, when the object is first used.
     */
    private val DEFAULT_SCHOOL: String =
        BaziSettings.defaultsFor(BaziSettings.ConfigGroup.PRO)["jiaoyunSchool"] as String
    private val SCHOOL_LABELS: List<String> = listOf("节气动态交运", "固定时间交运（默认）")
    private val SCHOOL_VALUES: List<String> = listOf("minjian", "zhengtong")

    // Unknown or missing values fall back to the default school
    fun normalizeSchool(school: String?): String =
        school?.takeIf { it == "minjian" || it == "zhengtong" } ?: DEFAULT_SCHOOL

    /**
     * For example, "zhengtong" is at index 1, so it gets the second label. Any unknown value is
     * first replaced by the default.
     */
    fun schoolLabel(school: String): String {
        val index = SCHOOL_VALUES.indexOf(normalizeSchool(school))
        // Index 0 is used only if the default itself is not in the list.
        return SCHOOL_LABELS[if (index < 0) 0 else index]
    }

    /**
     * A plain holder for the start and handover texts. The handover age and siling may be absent.
     */
    data class QiyunInfo constructor(
        val jiaoyunSui: Int?,
        val qiyunText: String,
        val jiaoyunText: String,
        val siling: String?
    )
}
