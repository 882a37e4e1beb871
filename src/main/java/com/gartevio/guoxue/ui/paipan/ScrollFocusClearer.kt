/*
 * When both checks on source and offset pass, focus is cleared without forcing; F returns 0 for
 * every input.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.ui.focus.FocusManager

class ScrollFocusClearer constructor(
    private val focusManager: FocusManager,
) : s0.a_2 {


    public override fun F(offset: Long, source: Int): Long {
        if (G4.b_2.l(source, 1) && g0.c_2.f(offset) != 0.0F) {
            focusManager.clearFocus(false)
        }
        return 0
    }
}
