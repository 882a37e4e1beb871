/*
 * Handles a text change in one of two ways chosen by kind. Kind 0 updates the BaziNote held in
 * state and needs that state to hold a BaziNote, or the cast throws. Any other kind stores a
 * truncated string and clears target.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziNote

class FieldChangeHandler(
    private val state: MutableState<Any?>,
    private val target: MutableState<Any?>,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(text: String) {
        when (kind) {
            // Stores the text as the note's master comment and clears the flag.
            0 -> {
                state.value = (state.value as BaziNote).copy(masterComment = text)
                setFocused(target as MutableState<Boolean>, false)
            }

            // Keeps at most 32 characters and resets the second state.
            else -> {
                // A 40-character input keeps its first 32 characters; shorter text is stored
                // unchanged.
                state.value = text.take(32)
                target.value = ""
            }
        }
    }
}
