/*
 * Callback that stores its argument in one state and resets a second state, with kind choosing the
 * types.
 */
package com.gartevio.guoxue.dianji

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.ui.paipan.UiState

class ValueSetterAction(
    private val valueState: MutableState<Any?>,
    private val secondaryState: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Kind 0 casts the argument to Selection; any other kind casts it to String, so an
        // argument of the wrong type throws.
        if (kind == 0) {
            valueState.value = p1 as Selection
            secondaryState.value = ""
        } else {
            valueState.value = p1 as String
            secondaryState.value = UiState.Idle
        }
    }
}
