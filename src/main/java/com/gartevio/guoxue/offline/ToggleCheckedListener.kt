/*
 * Turns a checkbox change into a write of the new checked value under the item's id.
 */
package com.gartevio.guoxue.offline

import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class ToggleCheckedListener(
    private val checked: SnapshotStateMap<Int, Boolean>,
    private val item: CacheTarget,
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        checked[item.id] = p1
    }
}
