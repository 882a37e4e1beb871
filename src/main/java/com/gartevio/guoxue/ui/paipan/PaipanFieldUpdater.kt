/*
 * A callback for a picked pair of values. It stores both values in their states, then calls
 * setSheetOpen(false) on validState.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState

class PaipanFieldUpdater(
    private val firstValue: MutableState<String>,
    private val secondValue: MutableState<String>,
    private val validState: MutableState<Boolean>,
) : ((String, String) -> Unit) {
    override operator fun invoke(p: String, c: String) {
        firstValue.value = p
        secondValue.value = c
        validState.setSheetOpen(false)
    }
}
