/*
 * Holds one process-wide tab index; it is volatile so other threads see writes, and resetTab
 * restores DEFAULT_TAB.
 */
package com.gartevio.guoxue.ui.paipan

object TabSelection {
    @Volatile private var tab = DEFAULT_TAB

    fun getTab() = tab
    fun setTab(t: Int) { tab = t }
    fun resetTab() { tab = DEFAULT_TAB }

    const val DEFAULT_TAB = 1
}
