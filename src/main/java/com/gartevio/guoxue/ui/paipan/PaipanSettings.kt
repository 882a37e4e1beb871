/*
 * Sets one relation rule switch; the last enabled key can't be turned off.
 */
package com.gartevio.guoxue.ui.paipan

object PaipanSettings {
    /** false when the change would leave no key enabled; nothing is stored then. */
    fun trySet(key: String, checked: Boolean): Boolean {
        val now = PillarCalc.filterEnabled(EnabledListCache.loadEnabled())
        val next = if (checked) (now + key).distinct() else now - key
        if (next.isEmpty()) return false
        EnabledListCache.saveEnabled(next)
        return true
    }
}
