/*
 * Holds a live session's status, its HLS and FLV play URLs, a replay id, and its start and end
 * times.
 */
package com.gartevio.guoxue.data

data class OvLiveData(
    val live_status: String = "",
    val play_hls: String = "",
    val play_flv: String = "",
    val replay_vod_id: String = "",
    val live_start_time: Long = 0,
    val live_end_time: Long = 0,
)
