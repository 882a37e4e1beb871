/*
 * Draws six toggle chips inside a flow row, one per label, all backed by one shared snapshot map.
 * A chip shows as selected only when its map entry is true, and clicking it flips that entry.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap

class ChipRowContent constructor(
    private val moving: SnapshotStateMap<Int, Boolean>
) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(scope: FlowRowScope) {
        listOf("初", "二", "三", "四", "五", "上").forEachIndexed { ix, label ->
            val level = ix + 1
            OptionChip(
                label,
                moving[level] == true,
                // Toggles the moving flag of this line
                remember(ix) { { moving[ix + 1] = moving[ix + 1] != true } }
            )
        }
    }
}
