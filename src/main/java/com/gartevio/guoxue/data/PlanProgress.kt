/*
 * Holds a plan's totals, finished count, percent and last task, all defaulting to zero or empty.
 */
package com.gartevio.guoxue.data

data class PlanProgress(
    val total: Int = 0,
    val finished: Int = 0,
    val percent: Int = 0,
    val last_task_id: Int = 0,
    val last_task_title: String = "",
)
