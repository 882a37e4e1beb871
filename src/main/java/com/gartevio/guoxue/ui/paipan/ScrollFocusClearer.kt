/*
 * When both checks on source and offset pass, focus is cleared without forcing; onPreScroll
 * returns Offset.Zero for every input.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

class ScrollFocusClearer constructor(
    private val focusManager: FocusManager,
) : NestedScrollConnection {


    public override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        if (source == NestedScrollSource.UserInput && available.y != 0.0F) {
            focusManager.clearFocus(false)
        }
        return Offset.Zero
    }
}
