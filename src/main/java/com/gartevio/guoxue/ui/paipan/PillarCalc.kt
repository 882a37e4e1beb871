/*
 * The relation rule keys of the chart, grouped by stems and branches, and the filter that turns a
 * stored list of enabled keys into the keys in force: unknown keys are dropped, and an empty list
 * means every key (the default before any switch is touched).
 */
package com.gartevio.guoxue.ui.paipan

object PillarCalc {
    // 天干关系键；地支相冲以「相冲地支」与天干相冲区分
    private val TAGS = listOf(
        RuleTagSource("天干关系", listOf("相合", "相冲", "相克")),
        RuleTagSource("地支关系", listOf("六合", "三合", "半合", "拱合", "暗合", "三会", "相冲地支", "相刑", "自刑", "相害", "相破", "绝")),
    )

    fun ruleTags(): List<RuleTagSource> = TAGS

    fun filterEnabled(list: List<String>): List<String> {
        val all = TAGS.flatMap { it.keys() }
        return if (list.isEmpty()) all else list.filter { it in all }
    }
}
