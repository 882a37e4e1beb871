package com.gartevio.guoxue.offline

/** 离线授权清单。 */
data class OfflineGrant(
    val kind: String = "",
    val id: Int = 0,
    val title: String = "",
    val duration: String? = "",
    val url: String = "",
    val url_type: String = "hls",
    val audio_only: Int = 0,
    val quality: String = "",
    val vod_quality: String = "",
    val height: Int = 0,
    val options: List<OfflineOption>? = emptyList(),
    val size_est: Long = 0,
    val license: String = "",
    val expire_at: Long = 0,
    val chat: Int = 0,
)
