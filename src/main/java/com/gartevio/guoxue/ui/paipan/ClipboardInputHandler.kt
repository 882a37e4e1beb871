/*
 * Takes text from a callback and writes the result into two untyped state holders whose actual
 * types depend on the mode.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziNote

// Mode 0 takes pasted clipboard text as input; any other mode sets the master comment of a note.
internal class ClipboardInputHandler(
    private val mode: Int,
    private val stateHolder: MutableState<Any?>,
    private val inputHolder: MutableState<Any?>
) : (String?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(text: String?) {
        if (mode == 0) {
            // Null or whitespace-only text sets a failure state and leaves the current input
            // untouched.
            val clean = text?.let { it.trim() }.orEmpty()
            if (clean.isEmpty()) stateHolder.value = UiState.Fail("剪贴板里没有文字，先复制一段出生信息") else {
                inputHolder.value = clean
                stateHolder.value = UiState.Idle
            }
        } else {
            // In this mode, stateHolder must hold a BaziNote and inputHolder a Boolean focus flag;
            // null text throws here.
            val comment = text!!
            stateHolder.value = (stateHolder.value as BaziNote).copy(masterComment = comment)
            setFocused(inputHolder as MutableState<Boolean>, false)
        }
    }
}
