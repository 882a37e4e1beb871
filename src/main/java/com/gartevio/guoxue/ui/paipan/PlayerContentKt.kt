/*
 * What the hidden-stem rule page shows for the current chart: a prompt when there is no chart, a
 * note when it has no pillars, or one entry per pillar with its branch and hidden stems. rows are
 * the info lines shown above the card.
 */
package com.gartevio.guoxue.ui.paipan

sealed class PlayerContentKt(val rows: List<String>) {
    data object Loading : PlayerContentKt(listOf("先排一次盘，这里会显示本盘的地支藏干。"))
    data object Empty : PlayerContentKt(listOf("本盘没有回四柱数据，重排一次即可。"))

    /** One pillar: its title, branch and the joined hidden stems. */
    data class Entry(val title: String, val zhi: String, val text: String)

    /** The entries of the current chart; [hourUnknown] means the hour pillar was left out. */
    class Entries(val entries: List<Entry>, hourUnknown: Boolean) :
        PlayerContentKt(if (hourUnknown) listOf("本盘时辰未知，不列时柱。") else emptyList())
}
