/*
 * Each call stores the int into intState and writes the string into textState.
 */
package com.gartevio.guoxue.ui.classroom

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class StateWriter(val intState: MutableIntState, val textState: MutableState<String>) : (Int, String) -> Unit {
    override fun invoke(p1: Int, p2: String) {
        intState.intValue = p1
        textState.value = p2
    }
}
