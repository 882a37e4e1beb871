/*
 * Shensha helpers for the 神煞 settings page: toGroups lays the chart's shensha out by group, in
 * the order the chart sent them; merge turns the stored enabled list into the names in force (an
 * empty list means every name, the default before any switch is touched); toggle gives the list to
 * store after one switch, or null when it would leave none on.
 */
package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.data.BaziShenshaMeta

object ShenShaUtil {
    fun toGroups(list: List<BaziShenshaMeta>): List<Pair<String, List<String>>> =
        list.groupBy({ it.group }, { it.name }).toList()

    fun merge(names: List<String>, enabled: List<String>): List<String> =
        if (enabled.isEmpty()) names else names.filter { it in enabled }

    fun toggle(selected: Set<String>, name: String): List<String>? {
        val next = if (name in selected) selected - name else selected + name
        return next.toList().takeIf { it.isNotEmpty() }
    }
}
