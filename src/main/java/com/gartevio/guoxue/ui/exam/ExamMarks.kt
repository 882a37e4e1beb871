/*
 * The questions flagged "待定" on the exam paper, by question id. The flags belong to the exam task
 * being answered: loading another task starts with none.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.runtime.mutableStateOf

/** 试卷上标记为待定的题（题目 id），随当前考试课时。 */
object ExamMarks {
    val marks = mutableStateOf<Set<Int>>(emptySet())
    private var taskId = 0

    /** 切到另一个考试课时时清空标记。 */
    fun load(taskId: Int) {
        if (taskId == this.taskId) return
        this.taskId = taskId
        marks.value = emptySet()
    }
}
