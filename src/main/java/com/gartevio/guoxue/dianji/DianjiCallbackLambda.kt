/*
 * Five small callbacks share one class, where switchId picks the body and target is cast to that
 * branch's type.
 */
package com.gartevio.guoxue.dianji

import androidx.compose.ui.focus.FocusManager
import com.gartevio.guoxue.track.Track
import com.gartevio.guoxue.track.TabTrackNames
import com.gartevio.guoxue.ui.nav.NavTab
import com.gartevio.guoxue.ui.paipan.formatPanSummary
import com.gartevio.guoxue.ui.theme.DensityScale
import com.google.gson.JsonElement
import com.google.gson.JsonObject

// Grouped callbacks; switchId selects which body runs.
class DianjiCallbackLambda(
    @JvmField val switchId: Int,
    @JvmField val target: Any?,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (switchId) {
            0 -> (target as TtsReader).setSleepMinutes(p1 as Int)
            // Only this branch and the default return a value, and the others fall through to
            // Unit.
            1 -> return (target as DensityScale).toPxPacked(p1 as Float)
            2 -> {
                val tab = p1 as NavTab
                // The tab_click event is logged before the tab reaches target, so it is recorded
                // even if target throws.
                Track.logEvent("tab_click", mapOf(Pair("tab", TabTrackNames.nameOf(tab))))
                (target as (Any?) -> Any?).invoke(tab)
            }
            3 -> (target as FocusManager).clearFocus(false)
            else -> return formatPanSummary(target as List<JsonObject>, p1 as JsonElement)
        }
        return Unit
    }
}
