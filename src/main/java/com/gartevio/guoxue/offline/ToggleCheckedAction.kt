/*
 * Flips the checked flag for one target's id in a shared snapshot map.
 */
package com.gartevio.guoxue.offline

import androidx.compose.runtime.snapshots.SnapshotStateMap

class ToggleCheckedAction(
    private val checked: SnapshotStateMap<Int, Boolean>,
    private val target: CacheTarget
) : () -> Unit {
    override fun invoke() {
        val id = target.id
        // A missing entry counts as unchecked, so the first call stores true.
        val current = checked[target.id] ?: false
        checked[id] = !current
    }
}
