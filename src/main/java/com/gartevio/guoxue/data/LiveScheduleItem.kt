/*
 * Holds one live schedule entry whose property names follow the snake_case keys of the data. Every
 * field has a non-null default, so missing values read as zero, empty or false. Camel-case
 * read-only aliases and the isVodLive check sit on top of those fields.
 */
package com.gartevio.guoxue.data

data class LiveScheduleItem(
    val task_id: Int = 0,
    val plan_id: Int = 0,
    val course_set_id: Int = 0,
    val task_title: String = "",
    val plan_title: String = "",
    val set_title: String = "",
    val start_time: Long = 0,
    val end_time:   Long = 0,
    val live_status: String = "",
    val kind: String = "",
    val live_id: Int = 0,
    val subscribed: Int = 0,
    val open_video_id: Int = 0,
    val cover: String = "",
    val live_interrupted: Boolean = false,
    val teacher_name: String = "",
) {
    /**
     * Only some fields get a camel-case alias; kind, subscribed, cover and live_interrupted are
     * read by their snake_case names.
     */
    val taskId: Int get() = task_id
    val planId: Int get() = plan_id
    val courseSetId: Int get() = course_set_id
    val taskTitle: String get() = task_title
    val planTitle: String get() = plan_title
    val setTitle: String get() = set_title
    val startTime: Long get() = start_time
    val endTime: Long get() = end_time
    val liveStatus: String get() = live_status
    val liveId: Int get() = live_id
    val openVideoId: Int get() = open_video_id
    /**
     * title and subtitle are second names for task_title and set_title, so both names return the
     * same text.
     */
    val title: String get() = task_title
    val subtitle: String get() = set_title
    val teacherName: String get() = teacher_name
}

/** 公开课直播（有 open_video_id）进直播间，其余按课时任务处理。 */
fun LiveScheduleItem.isVodLive(): Boolean = open_video_id > 0
