/*
 * Stores a string into map under a key fixed by kind; only kind 1 rewrites it first with
 * s.take(2).
 */
package com.gartevio.guoxue.ui.paipan

internal class FieldPutter(
    private val map: androidx.compose.runtime.snapshots.SnapshotStateMap<String, String>,
    private val kind: Int
) : Function1<String, Unit> {
    override fun invoke(s: String) {
        val padded = when (kind) {
            0 -> s
            1 -> s.take(2)
            else -> s
        }
        val key = when (kind) {
            0 -> "number"
            1 -> "ztd_min"
            else -> "zty"
        }
        map[key] = padded
    }
}
