/*
 * Holds one video's metadata, live timing values and several playback strings, with every field
 * defaulted so a partial record still builds.
 */
package com.gartevio.guoxue.data

/**
 * Strings default to empty and lists to emptyList, so callers check emptiness rather than null;
 * live_start_time and live_end_time default to 0L.
 */
data class OvVideoDetail(
    val id             : Int    = 0,
    val cate_id        : Int    = 0,
    val title          : String = "",
    val intro          : String = "",
    val cover          : String = "",
    val teacher        : String = "",
    val duration       : String = "",
    val views          : Int    = 0,
    val kind           : String = "",
    val live_status    : String = "",
    val live_start_time: Long   = 0L,
    val live_end_time  : Long   = 0L,
    val recommended_courses: List<OvRecCourse> = emptyList(),
    val source         : String = "",
    val play_url       : String = "",
    val play_url_type  : String = "",
    val play_hls       : String = "",
    val play_flv       : String = "",
    val replay_vod_id  : String = "",
    val auth_error     : String = "",
    val qualities      : List<PlayQuality> = emptyList(),
    val quality        : String = "",
    val audio_url      : String = "",
) {
    val type: String get() = kind
    val url: String get() = play_url
    val format: String get() = play_url_type
    val playUrl: String get() = play_url
    val playUrlType: String get() = play_url_type
    val audioUrl: String get() = audio_url
    val viewCount: Int get() = views
    val lecturer: String get() = teacher
    val recCourses: List<OvRecCourse> get() = recommended_courses
    val sources: List<PlayQuality> get() = qualities
    val cateId: Int get() = cate_id
    val channelId: Int get() = cate_id
}
