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
)
