/*
 * Holds one scheduled live class: its task id, title, start and end times, status text and an Int
 * replay flag, with zero or empty defaults instead of null.
 */
package com.gartevio.guoxue.data

data class ClassScheduleLive(
    private val task_id: Int = 0,
    val title: String = "",
    private val start_time: Long = 0,
    private val end_time: Long = 0,
    val status: String = "",
    private val has_replay: Int = 0,
) {
    val hasReplay: Int get() = has_replay

    val startTime: Long get() = start_time

    val taskId: Int get() = task_id
}
