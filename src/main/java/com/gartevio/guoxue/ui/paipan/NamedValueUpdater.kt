/*
 * Records a selected row and its label. A row of zero or less sets the label to a fixed text and
 * leaves visibility unchanged, and the flag state is always cleared.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * 更新选中行及其名称
 * @param row 行号，不大于 0 时名称显示为“保持不变”
 * @param pname 名称
 */
internal class NamedValueUpdater(
    private val countState: MutableIntState,
    private val labelState: MutableState<String>,
    private val flagState: MutableState<Boolean>,
    private val visibleState: MutableState<Boolean>,
): Function2<Int, String, Unit> {
    override fun invoke(
        row: Int,
        pname: String
    ) {
        countState.intValue = row
        labelState.value = if (row > 0) pname else "保持不变"
        flagState.value = false
        if (row > 0) visibleState.value = true
    }
}
