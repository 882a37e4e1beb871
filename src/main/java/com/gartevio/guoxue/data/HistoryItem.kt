/*
 * Flat record of task, plan and course-set ids, titles, cover, type, source and status, plus the
 * Long values position, last_time and duration; all fields default to zero or empty.
 */
package com.gartevio.guoxue.data

data class HistoryItem(
    val task_id: Int = 0,
    val plan_id: Int = 0,
    val course_set_id: Int = 0,
    val status: String = "",
    val position: Long = 0,
    val last_time: Long = 0,
    val task_title: String = "",
    val plan_title: String = "",
    val set_title: String = "",
    val cover: String = "",
    val type: String = "",
    val source: String = "",
    val duration: Long = 0
) {
    val taskId get() = task_id
    val planId get() = plan_id
    val courseSetId get() = course_set_id
    val lastTime get() = last_time
    val taskTitle get() = task_title
    val planTitle get() = plan_title
    val setTitle get() = set_title
    // The phone list reads the same record as course (set) / lesson (task), and position / duration
    // / last_time as onceTime / totalTime / viewTime.
    val courseTitle get() = set_title
    val courseName get() = plan_title
    val lessonTitle get() = task_title
    val onceTime get() = position
    val totalTime get() = duration
    val viewTime get() = last_time
}
