package com.gartevio.guoxue.data

/**
 * 班级作业单条记录。
 */
data class ClassHomework(
    val task_id: Int = 0,
    val title: String = "",
    val status: String = "",
    val score: String = "",
    val pass: String = "",
    val teacher_say: String = "",
    val submit_time: Long = 0,
) {
    /** 老师评语，即 [teacher_say]。 */
    val comment: String get() = teacher_say
    val submitTime: Long get() = submit_time
    val taskId: Int get() = task_id
}
