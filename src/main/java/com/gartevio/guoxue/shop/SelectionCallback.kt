/*
 * One lambda class serves two callbacks. Kind 0 stores the picked option and sets result to false;
 * any other kind computes a fraction with fractionAt and stores it in result.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.ui.player.fractionAt

// Shared callback: kind selects which handler runs.
private class SelectionCallback(
    val selected: MutableState<Any?>,
    val result: MutableState<Any?>,
    val kind: Int
) : (Any?) -> Any? {
    @Override
    override fun invoke(entry: Any?): Any? {
        // Both branches cast entry without a check, so an entry of the wrong type throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val choice = entry as PickerOption
                selected.value = choice
                result.value = false
                return Unit
            }
            else -> {
                val offset = g0.c_2.e((entry as g0.c_2).a)
                val fraction = fractionAt(offset, selected)
                result.value = fraction
                return Unit
            }
        }
    }
}
