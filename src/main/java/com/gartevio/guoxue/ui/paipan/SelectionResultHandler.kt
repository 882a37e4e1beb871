/*
 * Stores a selection's index and title and clears the pending flag. It sets open to true only for
 * a non-null index; a null index still overwrites the stored one.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState

class SelectionResultHandler(
    private val indexState: MutableState<Int?>,
    private val titleState: MutableState<String>,
    private val pending: MutableState<Boolean>,
    private val open: MutableState<Boolean>
) : (Int?, String) -> Unit {
    override fun invoke(index: Int?, title: String) {
        indexState.value = index
        titleState.value = title
        pending.value = false
        if (index != null) {
            open.value = true
        }
    }
}
