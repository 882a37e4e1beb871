/*
 * Routes one-argument state updates through a single callable class chosen by case index, so each
 * call site gets a setter that casts the incoming value and writes it into a shared MutableState.
 * Most cases store the value as is. Some first filter or cap text, two also persist a Boolean
 * preference, and one turns layout coordinates into a window Rect. One case reads the state
 * instead of writing it. The caseIndex fixed at construction must match the type the caller sends,
 * or the cast throws.
 */
package com.gartevio.guoxue.shop

import android.graphics.Rect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import com.gartevio.guoxue.data.BaziBirthValue
import com.gartevio.guoxue.data.LegacyRuleKeys
import com.gartevio.guoxue.data.OvVideoItem
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.ui.learn.LearnTab2
import com.gartevio.guoxue.ui.learn.PlayerControls
import kotlin.math.roundToInt

class StateSetterLambda(
    private val caseIndex: Int,
    private val state: MutableState<Any?>
) : (Any?) -> Any? {
    /**
     * Returns Unit for every case except 4, which returns a key string.
     */
    override fun invoke(value: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val text = value as String
                // Text over 100 characters is dropped whole and the previous value stays. Case 16,
                // by contrast, truncates.
                if (text.length <= 100) {
                    state.value = text
                }
            }
            1 -> state.value = value as String
            2 -> {
                // Keeps the first six digits, so "a1b2c3d4e5f6g7" becomes "123456".
                state.value = (value as String)
                    .filter { it.isDigit() }
                    .take(6)
            }
            3 -> state.value = value as Int
            // Returns the list key of the item at the given index
            4 -> return "${(state.value as List<OvVideoItem>)[value as Int].id}l"
            5 -> state.value = value as String
            6 -> state.value = value as PlayerControls?
            7 -> state.value = value as String
            8 -> state.value = value as LearnTab2
            9 -> state.value = value as String
            10 -> state.value = value as Boolean
            11 -> state.value = value as String
            12 -> state.value = value as BaziBirthValue
            13 -> state.value = value as String
            14 -> {
                val enabled = value as Boolean
                state.value = enabled
                BaziPrefs.putPrefBoolean(LegacyRuleKeys.toDomainKey("zwzs")!!, enabled)
            }
            15 -> {
                val enabled = value as Boolean
                state.value = enabled
                BaziPrefs.putPrefBoolean(BaziPrefs.getDisplayKey("wuxingColor"), enabled)
            }
            16 -> state.value = (value as String).take(500)
            17 -> state.value = (value as String).take(10)
            18 -> {
                // Each window-space edge is rounded to the nearest whole pixel, so a left of 10.5
                // becomes 11.
                val bounds = (value as LayoutCoordinates).boundsInWindow()
                state.value = Rect(
                    bounds.left.roundToInt(),
                    bounds.top.roundToInt(),
                    bounds.right.roundToInt(),
                    bounds.bottom.roundToInt()
                )
            }
            19 -> {
                val digits = (value as String).filter { it.isDigit() }
                state.value = digits.take(6)
            }
            20 -> state.value = value as String
            21 -> state.value = value as String
            else -> state.value = value as Boolean
        }
        return Unit
    }
}
