/*
 * Holds one live room's details as an immutable value in which every field has a default, so an
 * absent value becomes zero, empty, false or null. Three derived flags read the live_status
 * string.
 */
package com.gartevio.guoxue.data

/** 直播间 */
data class LiveOpenRoom(
    val id: Int = 0,
    val title: String = "",
    val teacher: String = "",
    val cover: String = "",
    val live_status: String = "",
    val screen_mode: String = "",
    val live_start_time: Long = 0,
    val live_end_time: Long = 0,
    val play_hls: String = "",
    val play_flv: String = "",
    val replay_vod_id: String = "",
    val online_cnt: Int = 0,
    val signup_cnt: Int = 0,
    val subscribed: Int = 0,
    val room_id: Int = 0,
    val shelf: LiveShelf = LiveShelf(),
    val agenda: List<AgendaItem> = emptyList(),
    val chapters: List<ChapterItem> = emptyList(),
    val courses: List<LiveRelatedCourse> = emptyList(),
    val watermark: WatermarkConfig? = null,
    /** 是否为异常中断 */
    val live_interrupted: Boolean = false,
) {
    /**
     * A replay_ready room with a blank replay_vod_id still reports false here.
     */
    val isReplayReady: Boolean get() = live_status == "replay_ready" && replay_vod_id.isNotBlank()
    /**
     * A room whose status is replay_ready also counts as ended.
     */
    val isEnded: Boolean get() = live_status == "ended" || live_status == "replay_ready"
    val isNotStarted: Boolean get() = live_status == "not_started"
    val liveStatus: String get() = live_status
    val liveStartTime: Long get() = live_start_time
    val roomId: Int get() = room_id
}
