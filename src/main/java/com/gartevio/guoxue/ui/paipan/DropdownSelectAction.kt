/*
 * Menu item callback that records the picked index in the shared selection state and then closes
 * the menu by clearing menuOpen.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class DropdownSelectAction(
    private val selectedIndex: MutableIntState,
    private val menuOpen: MutableState<Boolean>
) : Function2<Int, String, Unit> {
    override fun invoke(index: Int, unusedVar: String) {
        selectedIndex.intValue = index
        menuOpen.value = false
    }
}
