/*
 * Maps each navigation tab to its fixed tracking name string.
 */
package com.gartevio.guoxue.track

import com.gartevio.guoxue.ui.nav.NavTab

/** [NavTab] 到埋点 tab 名称的映射。 */
object TabTrackNames {
    /**
     * This when must cover every NavTab, so a new tab will not compile until it is mapped here.
     */
    fun nameOf(tab: NavTab): String = when (tab) {
        NavTab.HOME -> "home"
        NavTab.STUDY -> "study"
        NavTab.PAIPAN -> "paipan"
        NavTab.DISCOVER -> "discover"
        NavTab.MINE -> "mine"
        NavTab.MESSAGE -> "message"
    }
}
