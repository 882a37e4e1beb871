/*
 * Holds a stream url, its type (default hls), current quality, the quality options and an audio
 * url.
 */
package com.gartevio.guoxue.data

data class DiscoverPlayUrl(
    val url: String = "",
    val url_type: String = "hls",
    private val expire_at: Long = 0,
    private val duration: String = "",
    val quality: String = "",
    val qualities: List<PlayQuality> = emptyList(),
    val audio_url: String = ""
) {
    val resolved: String get() = com.gartevio.guoxue.net.ApiUrls.resolveMediaUrl(url) ?: ""
    val urlType: String get() = url_type
    val audioUrl: String get() = audio_url
}
