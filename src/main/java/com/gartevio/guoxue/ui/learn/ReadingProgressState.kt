/*
 * Holds the reading flags for the current task as global observable state. resetIfTaskChanged
 * keeps them within one task and clears them when a different id arrives.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy

/**
 * 阅读进度状态。
 * 同一任务内保留,任务变化时重置。
 */
internal object ReadingProgressState {
    /**
     * With neverEqualPolicy, writing false over false still notifies observers.
     */
    val dwelled = mutableStateOf(false, policy = neverEqualPolicy())
    val reachedBottom = mutableStateOf(false, policy = neverEqualPolicy())
    val reported = mutableStateOf(false, policy = neverEqualPolicy())
    /**
     * Zero after reset, so a later call with a real task id clears the flags again.
     */
    private var taskId: Int = 0

    /** 全部重置 */
    fun reset() {
        taskId = 0
        dwelled.value = false
        reachedBottom.value = false
        reported.value = false
    }

    /** 仅在任务变化时重置 */
    fun resetIfTaskChanged(currentTaskId: Int) {
        if (taskId != currentTaskId) {
            taskId = currentTaskId
            dwelled.value = false
            reachedBottom.value = false
            reported.value = false
        }
    }
}
