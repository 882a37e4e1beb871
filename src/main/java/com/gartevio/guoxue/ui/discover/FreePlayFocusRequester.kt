/*
 * Calls requestFocus() on the given FocusRequester and does nothing else.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.ui.focus.FocusRequester

internal object FreePlayFocusRequester {
    operator fun invoke(freePlayKeyFocus: FocusRequester) {
        freePlayKeyFocus.requestFocus()
    }
}
