/*
 * A singleton that runs preference cleanup for one chart-settings object and then refreshes its
 * caches.
 */
package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.BaziSettings

// 把设置交给 BaziPrefs，然后逐一通知各缓存
object CacheWarmer {
    /**
     * warmUp calls perform on these in exactly this listed order.
     */
    private val caches = listOf(
        PaipanFlagCache,
        ShenshaGroupState,
        EnabledListCache,
        AgeModeCache,
    )

    fun warmUp(g: BaziSettings.ChartSettings) {
        BaziPrefs.clearStaleKeys(g)
        caches.forEach { it.perform() }
    }
}
