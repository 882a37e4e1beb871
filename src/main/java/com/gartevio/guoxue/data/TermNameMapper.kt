/*
 * Shortens the terms in table to one character, so both 七杀 and 七煞 become 杀. Null or empty input
 * gives an empty string, and unknown terms pass through unchanged.
 */
package com.gartevio.guoxue.data

object TermNameMapper {

    private val table: Map<String, String> = mapOf(
        "比肩" to "比", "劫财" to "劫",
        "食神" to "食", "伤官" to "伤",
        "偏财" to "才", "正财" to "财",
        "七煞" to "杀", "七杀" to "杀",
        "正官" to "官",
        "偏印" to "枭", "正印" to "印",
        "日元" to "元", "日主" to "元",
    )

    @JvmStatic
    fun mapTerm(term: String?): String {
        if (term.isNullOrEmpty()) return ""
        return table[term] ?: term
    }
}
