/*
 * Renders one SelectableLabel per string in a FlowRow. The label equal to selected is marked, and
 * each tap is routed to onSelect with that label's string.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class FlowRowSelectChipsContent(
    private val items: List<String>,
    private val selected: String,
    private val onSelect: (String) -> Unit,
) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(scope: FlowRowScope) {
        for (item in items) {
            // Duplicate strings equal to selected are all marked selected.
            val sel = item == selected
            // Keying remember on onSelect and item reuses the click lambda across recompositions
            // until either changes.
            val onPress = remember(onSelect, item) { { val kv: String = item; onSelect(kv) } }
            SelectableLabel(
                text = item,
                selected = sel,
                onClick = onPress,
            )
        }
    }
}
