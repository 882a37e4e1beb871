package com.gartevio.guoxue.data

/** 播放地址及可选画质、音频地址 */
data class PlayUrl(
    val url: String = "",
    val url_type: String = "",
    val expire_at: Long = 0,
    val duration: String = "",
    val quality: String = "",
    val qualities: List<PlayQuality> = emptyList(),
    val audio_url: String = "",
) {
    val audioUrl: String get() = audio_url
}
