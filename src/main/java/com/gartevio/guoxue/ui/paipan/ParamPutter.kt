/*
 * Acts as a (String) -> Unit callback. Each call overwrites the earlier value for its key, and
 * Compose observes the change because the map is snapshot-backed.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.snapshots.SnapshotStateMap

/** 把选中的值写入参数表：kind 为 0 写 gua_down，其余写 sex。 */
class ParamPutter(
    val params: SnapshotStateMap<String, String>,
    val kind: Int,
) : (String) -> Unit {
    override fun invoke(it: String) {
        when (kind) {
            0 -> params["gua_down"] = it
            else -> params["sex"] = it
        }
    }
}
