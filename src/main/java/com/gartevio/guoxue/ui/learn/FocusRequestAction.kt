/*
 * Suspending action that asks newNoteFocus to request focus when invoked.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.ui.focus.FocusRequester

private class FocusRequestAction(
    private val newNoteFocus: FocusRequester,
) {
    suspend fun invoke() { newNoteFocus.requestFocus() }
}
