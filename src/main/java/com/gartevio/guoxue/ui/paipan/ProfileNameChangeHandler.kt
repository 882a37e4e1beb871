/*
 * Applies a picked profile by storing its id, setting the displayed name and closing the dialog.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class ProfileNameChangeHandler constructor(
    val selectedIndex: MutableIntState,
    val profileName: MutableState<String>,
    val dialogOpen: MutableState<Boolean>,
    val nameChanged: MutableState<Boolean>
) : (Int, String) -> Unit {
    override operator fun invoke(id: Int, pname: String) {
        selectedIndex.intValue = id
        // An id of zero or below always shows "默认", whatever name is passed. For example, (0, "A")
        // shows 默认 and (3, "A") shows A.
        profileName.value = if (id <= 0) "默认" else pname
        dialogOpen.value = false
        // Only positive ids set the flag, and this handler never clears it.
        if (id > 0) nameChanged.value = true
    }
}
