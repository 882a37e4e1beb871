/*
 * Switches the learning tab to NOTE on a Ctrl+N key-down and returns true to consume that event.
 * Every other event returns false, so other handlers still receive it.
 */
package com.gartevio.guoxue.ui.learn

import android.view.KeyEvent as AndroidKeyEvent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.KeyEvent

/** Ctrl+N 切换到「笔记」tab。 */
internal class CtrlNoteKeyHandler(
    private val tab: MutableState<LearnTab2>,
) : (KeyEvent) -> Boolean {
    override fun invoke(ev: KeyEvent): Boolean {
        val n = ev.nativeKeyEvent
        // Only ACTION_DOWN matches, so the key-up of the same press is not consumed.
        if (n.action == AndroidKeyEvent.ACTION_DOWN &&
            n.isCtrlPressed &&
            n.keyCode == AndroidKeyEvent.KEYCODE_N
        ) {
            tab.value = LearnTab2.NOTE
            return true
        }
        return false
    }
}
