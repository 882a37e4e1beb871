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
) {
    /** 已学课时数，即 [finished]。 */
    val learned: Int get() = finished
    /** 续学课时的 id，即 [last_task_id]。 */
    val courseId: Int get() = last_task_id
    val lastTaskId: Int get() = last_task_id
    val learnedCount: Int get() = finished
    val finishedCount: Int get() = finished
    val totalCount: Int get() = total
}
