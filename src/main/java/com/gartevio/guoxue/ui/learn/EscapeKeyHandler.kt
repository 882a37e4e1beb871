/*
 * Key handler for onPreviewKeyEvent: Escape calls onCancel and consumes the event.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

class EscapeKeyHandler(private val onCancel: () -> Unit) : (KeyEvent) -> Boolean {
    override fun invoke(e: KeyEvent): Boolean {
        // Only KeyDown matches, so one press cancels once; false lets other keys pass on.
        return if (e.type == KeyEventType.KeyDown &&
            e.key == Key.Escape
        ) {
            onCancel(); true
        } else false
    }
}
