/*
 * The owner edit screen's group sheet body (the form itself is BirthInfoContent).
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.gartevio.guoxue.data.BaziCategory

/** 分组弹窗：「保持不变」或某个分组，选中后回传分组 id（null = 不改）与名称。 */
@Composable
fun RealTimeOffsetPanel(options: List<BaziCategory>, selected: Int?, onSelect: (Int?, String) -> Unit) {
    // The first row, 保持不变, is selected when selected is null, and it sends a null id back.
    Column(Modifier.fillMaxWidth()) {
        SelectableRow(title = "保持不变", selected = selected == null) { onSelect(null, "保持不变") }
        options.forEach { group ->
            SelectableRow(title = group.name.orEmpty(), selected = group.id != null && group.id == selected) {
                onSelect(group.id, group.name.orEmpty())
            }
        }
    }
}
