/*
 * The relation rule keys of the chart, grouped by stems and branches, and the filter that turns a
 * stored list of enabled keys into the keys in force: unknown keys are dropped, and an empty list
 * means every key (the default before any switch is touched); a relation group filtered by those
 * keys, and the whole-pillar relations between the pillars.
 */
package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.data.BaziRelGroup
import com.gartevio.guoxue.data.GanZhiRelations

object PillarCalc {
    // 天干关系键；地支相冲以「相冲地支」与天干相冲区分
    private val TAGS = listOf(
        RuleTagSource("天干关系", listOf("相合", "相冲", "相克")),
        RuleTagSource("地支关系", listOf("六合", "三合", "半合", "拱合", "暗合", "三会", "相冲地支", "相刑", "自刑", "相害", "相破", "绝")),
    )

    fun ruleTags(): List<RuleTagSource> = TAGS

    // The group with only the stem and branch relations whose key is in force; a branch 相冲 is
    // keyed 相冲地支. Whole-pillar and ju entries carry no key and stay.
    fun filterGroup(group: BaziRelGroup?, enabled: List<String>): BaziRelGroup? = group?.let { g ->
        g.copy(
            gan = g.gan?.filter { it.rel in enabled },
            zhi = g.zhi?.filter { (if (it.rel == "相冲") "相冲地支" else it.rel) in enabled },
        )
    }

    // Whole-pillar relations between every two known pillars (and the extra one when given):
    // both the stems and the branches must relate, e.g. "甲子 庚午 天相冲地相冲".
    fun pillarRelations(extra: String?, pillars: List<String?>): List<String> {
        val all = (pillars + extra).filterNotNull().filter { it.length >= 2 }
        val out = ArrayList<String>()
        for (i in all.indices) for (j in i + 1 until all.size) {
            val gan = GanZhiRelations.ganRelation(all[i].take(1), all[j].take(1))
            val zhi = GanZhiRelations.branchRelation(all[i].drop(1), all[j].drop(1))
            if (gan.text != "／" && zhi.text != "／") out.add("${all[i]} ${all[j]} 天${gan.text}地${zhi.text}")
        }
        return out
    }

    fun filterEnabled(list: List<String>): List<String> {
        val all = TAGS.flatMap { it.keys() }
        return if (list.isEmpty()) all else list.filter { it in all }
    }
}
