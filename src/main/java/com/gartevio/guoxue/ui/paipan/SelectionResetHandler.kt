/*
 * Stores the chosen id and hides the sheet. It matches the (Int, String) -> Unit shape, but only
 * the id is kept.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class SelectionResetHandler constructor(
    val selectedIndex: MutableIntState,
    val sheetVisible: MutableState<Boolean>
) : (Int, String) -> Unit {
    override operator fun invoke(id: Int, name: String) {
        selectedIndex.intValue = id
        sheetVisible.value = false
    }
}
