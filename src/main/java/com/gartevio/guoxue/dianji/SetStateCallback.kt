/*
 * Stores the value handed to a one-argument callback into a shared state holder. The integer kind,
 * fixed when the callback is built, decides how the value is cast first. A value of the wrong type
 * throws ClassCastException before the state changes.
 */
package com.gartevio.guoxue.dianji

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.LpProjectTree
import com.gartevio.guoxue.ui.learn.PlayerControls
import com.gartevio.guoxue.ui.study.StudySortOrder
import com.gartevio.guoxue.ui.ucenter.ErrorBookType
import java.util.Calendar

/** Writes a value that the closure received as a parameter into a state holder. */
class SetStateCallback(private val kind: Int, private val state: MutableState<Any?>) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> state.value = p1 as Int
            1 -> state.value = p1 as String
            2 -> state.value = p1 as String
            3 -> state.value = p1 as String
            4 -> state.value = p1
            5 -> state.value = p1 as PlayerControls?
            6 -> state.value = p1 as ExoPlayer
            // Kind 7 also saves the same list to BaziPrefs under the tianheDihe key, after
            // updating the state.
            7 -> { val l = p1 as List<String>; state.value = l; BaziPrefs.setMarkerPillars("tianheDihe", l) }
            8 -> state.value = p1 as LpProjectTree
            9 -> state.value = p1 as String?
            10 -> state.value = p1 as Calendar
            11 -> state.value = p1 as List<Any?>
            12 -> state.value = p1 as StudySortOrder
            13 -> state.value = p1 as Int
            14 -> state.value = p1 as Int
            // A 20-character string is cut to its first 16 characters; shorter strings are stored
            // unchanged.
            15 -> state.value = (p1 as String).take(16)
            16 -> state.value = p1 as ErrorBookType
            else -> state.value = p1 as Int
        }
    }
}
