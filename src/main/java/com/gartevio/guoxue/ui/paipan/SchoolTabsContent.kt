/*
 * Draws one selectable row per school key and marks the row whose key equals the shared state. A
 * tap writes that key back into the state.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/** Two-school selection rows inside the rule card. */
@Composable
internal fun ColumnScope.SchoolTabsContent(school: MutableState<String>) {
    val tabs = listOf("zhengtong", "minjian")

    tabs.forEachIndexed { idx, value ->
        if (idx > 0) DividerLine()
        val label = SchoolConfig.schoolLabel(value)
        val selected = school.value == value
        // Keyed on the value, so each row keeps the same click lambda across recompositions.
        val tap = remember(value) { { school.value = value } }
        SelectableRow(label, selected = selected, onClick = tap)
    }
}
