package com.gartevio.guoxue.data

/** 问答帖子 */
data class QaThread(
    val id: Int = 0,
    val course_id: Int = 0,
    val course_set_id: Int = 0,
    val task_id: Int = 0,
    val user_id: Int = 0,
    val title: String = "",
    val content: String = "",
    val type: String = "",
    val status: String = "",
    val is_elite: Int = 0,
    val is_stick: Int = 0,
    val post_num: Int = 0,
    val created_time: Long = 0,
    val updated_time: Long = 0,
    val del: Int = 0,
    val nickname: String = "",
    val avatar: String = "",
) {
    val postNum: Int get() = post_num
    val courseSetId: Int get() = course_set_id
    val author: String get() = nickname
    val createdAt: Long get() = created_time
    val createdTime: Long get() = created_time
    val courseId: Int get() = course_id
    val replyCount: Int get() = post_num
    /** 提问所在课时，即 [task_id]。 */
    val lessonId: Int get() = task_id
}
