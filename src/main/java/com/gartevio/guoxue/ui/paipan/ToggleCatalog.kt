/*
 * The display switches of the basic and the professional chart pages, as the settings schema
 * lists them under the DISPLAY group's "basic" and "professional" maps.
 */
package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.data.BaziSettings

object ToggleCatalog {
    val basicToggles: List<String> get() = toggles("basic")
    val proToggles: List<String> get() = toggles("professional")

    private fun toggles(mode: String): List<String> =
        (BaziSettings.mapFor(BaziSettings.ConfigGroup.DISPLAY)[mode] as? Map<*, *>).orEmpty().keys.map { it.toString() }
}
