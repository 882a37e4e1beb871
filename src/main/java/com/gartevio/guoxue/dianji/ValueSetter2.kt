/*
 * Stores an incoming value into a Compose MutableState according to a fixed kind code, casting it
 * to the type that kind expects. Most kinds store the cast value unchanged. Kinds 4 and 15 cut
 * strings short, kind 3 ignores its input, and kind 8 stores the result of a(). Kinds 12–14 set
 * the state first and then write to BaziPrefs. Any kind outside 0–18 is treated as layout bounds.
 */
package com.gartevio.guoxue.dianji

import android.graphics.Rect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.EnrollingClassroom
import com.gartevio.guoxue.data.LegacyRuleKeys
import com.gartevio.guoxue.data.LpProjectTree
import com.gartevio.guoxue.ui.nav.NavDestination
import kotlin.math.roundToInt

// Writes each incoming value into [state]; kinds 12 to 14 also persist it to the preferences.
class ValueSetter2(val kind: Int, val state: MutableState<Any?>) : (Any?) -> Unit {
    /**
     * If the value's runtime type does not match the cast for its kind, a ClassCastException is
     * thrown before the state changes.
     */
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> state.value = o as String
            1 -> state.value = o as String
            2 -> state.value = o as String
            // The argument is never read here, so any value, including null, stores false.
            3 -> state.value = false
            // Keeps at most the first 32 characters, so a 40-character string is stored as its
            // first 32 and shorter strings are unchanged.
            4 -> state.value = (o as String).take(32)
            5 -> state.value = o as String
            6 -> state.value = o as String
            7 -> state.value = o as NavDestination
            8 -> state.value = (o as FocusState).isFocused
            9 -> state.value = o as String
            10 -> state.value = o as Boolean
            11 -> state.value = o as LpProjectTree
            12 -> {
                val value = o as Boolean
                state.value = value
                BaziPrefs.putPrefBoolean(LegacyRuleKeys.toDomainKey("zwzs")!!, value)
            }
            13 -> {
                val value = o as String
                state.value = value
                BaziPrefs.putPrefString(BaziPrefs.getDisplayKey("theme"), value)
            }
            14 -> {
                val value = o as Boolean
                state.value = value
                BaziPrefs.setMarkerOn("tianheDihe", value)
            }
            // Same cut as kind 4 but at 10 characters, so "abcdefghijkl" is stored as
            // "abcdefghij".
            15 -> state.value = (o as String).take(10)
            16 -> state.value = o as EnrollingClassroom
            17 -> state.value = o as EnrollingClassroom
            18 -> state.value = o as Boolean
            else -> {
                // Stores the laid-out bounds as a rounded android Rect.
                val bounds = (o as LayoutCoordinates).boundsInWindow()
                // The four values are passed as left, top, right and bottom, and each is rounded
                // to the nearest integer, with ties going up: 10.5 becomes 11 and 10.4 becomes 10.
                state.value = Rect(bounds.left.roundToInt(), bounds.top.roundToInt(), bounds.right.roundToInt(), bounds.bottom.roundToInt())
            }
        }
    }
}
