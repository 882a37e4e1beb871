/*
 * Holds a live session's status, its HLS and FLV play URLs, a replay id, and its start and end
 * times.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

data class LiveStreamData(
    @SerializedName("live_status") val liveStatus: String = "",
    @SerializedName("play_hls") val playHls: String = "",
    @SerializedName("play_flv") val playFlv: String = "",
    @SerializedName("replay_vod_id") val replayVodId: String = "",
    @SerializedName("live_start_time") val liveStartTime: Long = 0,
    @SerializedName("live_end_time") val liveEndTime: Long = 0,
)
