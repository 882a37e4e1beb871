/*
 * Zero-argument action that holds one of two jobs, chosen by constructor. Kind 0 closes a dialog
 * and selects a task for offline caching, while kind 1 writes a number as text into a form map.
 * Both kinds share the untyped fields, so invoke casts them back according to kind.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.gartevio.guoxue.data.TaskContent
import com.gartevio.guoxue.offline.CacheTarget
import com.gartevio.guoxue.offline.OfflineSelectionState

/** 两种延迟动作：提交任务的离线缓存，或写入表单取值。 */
internal class DeferredAction : () -> Unit {
    /**
     * Kind is 0 for the offline constructor and 1 for the form constructor; any value other than 0
     * takes the form branch.
     */
    val kind: Int
    val receiver: Any
    val arg: Any
    /**
     * Holds the task id for kind 0 and the chosen value for kind 1.
     */
    val number: Int
    val state: MutableState<*>

    constructor(values: SnapshotStateMap<String, String>, key: String, number: Int, state: MutableState<*>) {
        kind = 1
        receiver = values
        arg = key
        this.number = number
        this.state = state
    }

    override fun invoke() {
        when (kind) {
            // The dialog flag is cleared before selection, and CacheTarget gets the type "task",
            // the task id and the task's title.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (state as MutableState<Boolean>).value = false
                val target = CacheTarget("task", number, (arg as TaskContent).title)
                (receiver as OfflineSelectionState).sendRequest(target)
            }
            else -> {
                val text = number.toString()
                @Suppress("UNCHECKED_CAST")
                val values = receiver as SnapshotStateMap<String, String>
                val key = arg as String
                values[key] = text
                // 选定坐山时同步其角度，分钟归零
                if (key == "zuo_shan") {
                    // Each step adds 15 and the result wraps at 360: number 0 gives 345, 1 gives
                    // 0, 2 gives 15 and 24 gives 345 again.
                    values["ztd_deg"] = ((number * 15 + 345) % 360).toString()
                    values["ztd_min"] = "0"
                }
                @Suppress("UNCHECKED_CAST")
                (state as MutableState<Any?>).value = null
            }
        }
    }

    constructor(offline: OfflineSelectionState, taskId: Int, task: TaskContent, dialogVisible: MutableState<Boolean>) {
        kind = 0
        receiver = offline
        number = taskId
        arg = task
        state = dialogVisible
    }
}
