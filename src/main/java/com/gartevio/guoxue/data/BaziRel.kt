/*
 * Relation between a and b; shortRelation derives a short label from rel, and isPolarityMatch
 * tests polarity.
 */
package com.gartevio.guoxue.data

data class BaziRel(
    val a: String? = null,
    val b: String? = null,
    val rel: String? = null,
    val extra: String? = null,
    val polarity: String? = null,
    val text: String? = null,
    val also: String? = null,
    val from: String? = null,
    val to: String? = null,
) {
    /** 关系简称：优先查表；以「相」开头则去掉首字，否则取末字 */
    val shortRelation: String
        get() {
            val r = rel
            if (r.isNullOrEmpty()) return ""
            SHORT_OVERRIDE[r]?.let { return it }
            // For example, "相冲" becomes "冲"; the table is checked first, so "半合" yields "半" rather
            // than "合".
            if (r.startsWith("相", ignoreCase = false)) return r.drop(1)
            // Any other rel gives its last character, so "六合" gives "合".
            return r.takeLast(1)
        }

    /**
     * True only for the exact text "流通"; null or any other value gives false.
     */
    val isPolarityMatch: Boolean get() = polarity == "流通"

    /** 关系的两端（a、b）。 */
    val first: String? get() = a
    val second: String? get() = b

    companion object {
        private val SHORT_OVERRIDE = mapOf("半合" to "半", "暗合" to "暗")
    }
}
