/*
 * Implements the function type, so an instance can be passed wherever a (String) -> Unit callback
 * is expected.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.snapshots.SnapshotStateMap

/**
 * Stores a picked value in the settings map: kind 0 sets the date gua
 * selection, any other kind the gui mode.
 */
class PrefWriter(
    val prefs: SnapshotStateMap<String, String>,
    val kind: Int,
) : (String) -> Unit {
    override fun invoke(v: String) {
        // Kind 1, -1 or any other non-zero value writes gui_mode.
        when (kind) {
            0 -> prefs["date_gua_sel"] = v
            else -> prefs["gui_mode"] = v
        }
    }
}
