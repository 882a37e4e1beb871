/*
 * Each picker state is either a blocking hint or exactly one list kind, so an exhaustive `when`
 * covers all cases.
 */
package com.gartevio.guoxue.data

/** 干支选项状态：受限提示，或可选的天干 / 干支组合 / 地支列表。 */
sealed interface GanzhiChoices {
    data class Blocked(val hint: String) : GanzhiChoices

    data class Gans(val items: List<String>) : GanzhiChoices

    data class Pairs(val items: List<String>) : GanzhiChoices

    data class Zhis(val items: List<String>) : GanzhiChoices
}
