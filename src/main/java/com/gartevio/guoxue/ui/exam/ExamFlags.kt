/*
 * Process-wide flagged question ids, cleared whenever the task changes.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy

/** 本次作答里的"标记待检查"题目 id */
object ExamFlags {
    /**
     * neverEqualPolicy makes every assignment notify readers, even when the new set equals the old
     * one.
     */
    val flagged = mutableStateOf<Set<Int>>(emptySet(),
        neverEqualPolicy<Set<Int>>())

    private var taskId = 0
    fun reset() { taskId = 0; flagged.value = emptySet() }
    fun switchTask(id: Int) {
        if (taskId != id) { taskId = id; flagged.value = emptySet() }
    }
}
