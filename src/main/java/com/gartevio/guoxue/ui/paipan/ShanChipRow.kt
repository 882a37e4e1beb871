/*
 * Emits one chip per entry of SHAN24 for the map field named by key. The selection is stored in
 * the map as the chosen index in text form. Each chip gets a remembered DeferredAction built from
 * the map, key, index and sheet state.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.gartevio.guoxue.ui.learn.DeferredAction

@OptIn(ExperimentalLayoutApi::class)
class ShanChipRow(
    private val key: String,
    private val f: SnapshotStateMap<String, String>,
    private val showShanSheet: MutableState<String?>
) : @Composable (FlowRowScope) -> Unit {
    @Composable
    override fun invoke(scope: FlowRowScope) {
        val iterator = SHAN24.iterator()
        var index = 0
        while (iterator.hasNext()) {
            val str = iterator.next()
            val i = index + 1
            // The sitting mountain shows "<mountain>山<opposite>向"; other keys show "<name>门".
            val label = if (key == "zuo_shan") {
                "${str}山${SHAN24[(index + 12) % 24]}向"
            } else {
                str + "门"
            }
            // A chip counts as selected only when the stored text equals its index; for example,
            // "3" marks the fourth chip.
            val isSelected = fieldValue(f, key) == index.toString()
            // remember is keyed on key and index, so each chip keeps its own action object until
            // either value changes.
            OptionChip(label, isSelected, remember(key, index) { DeferredAction(f, key, index, showShanSheet) })
            index = i
        }
    }
}
