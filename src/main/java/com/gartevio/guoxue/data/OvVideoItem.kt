/*
 * One video or live-session entry with cover, teacher, duration and views, plus live status, start
 * and end times, signup and online counts. Missing fields default to zero or empty.
 */
package com.gartevio.guoxue.data

data class OvVideoItem(
    val id: Int = 0,
    val cate_id: Int = 0,
    val title: String = "",
    val cover: String = "",
    val teacher: String = "",
    val duration: String = "",
    val views: Int = 0,
    val source: String = "",
    val kind: String = "",
    val kind_label: String = "",
    val live_status: String = "",
    val live_status_label: String = "",
    val live_start_time: Long = 0,
    val live_end_time: Long = 0,
    val live_start_label: String = "",
    val signup_cnt: Int = 0,
    val online_cnt: Int = 0
) {
    val liveStatus: String get() = live_status
    val liveStartTime: Long get() = live_start_time
    val liveEndTime: Long get() = live_end_time
    val type: String get() = kind
    val status: String get() = live_status
    val kindLabel: String get() = kind_label
    val liveStartLabel: String get() = live_start_label
    val startTime: String get() = live_start_label
    val badge: String get() = duration
    val viewerCount: Int get() = online_cnt
    val viewCount: Int get() = views
    val tag: String get() = kind_label
    val subtitle: String get() = teacher
    val category: String get() = kind_label
}
