/*
 * Shensha helpers of the paipan rows: the meta list as a name -> group map, a row cell's shensha
 * key (its first shensha) and the label drawn for that key, the filter of a column's shensha, and
 * the triad card's item and mark.
 */
package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.data.BaziShenshaMeta

object PaipanUi {
    fun buildShenshaMap(meta: List<BaziShenshaMeta>?): Map<String, String> =
        (meta ?: emptyList()).associate { it.name to it.group }

    fun buildShensha(shensha: List<String>?): String = shensha?.firstOrNull().orEmpty()

    fun shenshaLabel(key: String): String = key

    // A column's shensha, keeping those named in the shensha list or in the chart's group map.
    fun filterNames(shensha: List<String>, names: List<String>, groups: Map<String, String>): List<String> =
        shensha.filter { it in names || it in groups }

    // One foldable triad card: its title, its 吉/凶 tag and its entries.
    data class TriItem(val title: String, val tag: String, val items: List<String>)

    // The card's mark: none, some or all of its entries opened.
    enum class TriMode { NONE, SOME, ALL }
}
