/*
 * Source switching for the players. A switch keeps the position and the play-when-ready flag of the
 * item it replaces; an HLS source gets the HLS MIME type. The quality lookup falls back to the main
 * URL when the chosen quality has no URL of its own.
 */
package com.gartevio.guoxue.ui.player

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.PlayQuality

/** 地址是否为 HLS 播放列表。 */
fun isHlsUrl(url: String): Boolean = Uri.parse(url).path?.endsWith(".m3u8") == true

/** 换源:保留位置与播放状态;[isHls] 为 true 时按 HLS 解析。 */
fun setMedia(player: ExoPlayer, url: String, isHls: Boolean) {
    val pos = player.currentPosition
    val wasPlaying = player.playWhenReady
    val item = MediaItem.Builder()
        .setUri(Uri.parse(url))
        .setMimeType(if (isHls) "application/x-mpegURL" else null)
        .build()
    player.setMediaItem(item, pos)
    player.prepare()
    player.playWhenReady = wasPlaying
}

fun playVideo(player: ExoPlayer, url: String, isHls: Boolean) = setMedia(player, url, isHls)

fun switchSource(player: ExoPlayer, url: String) = setMedia(player, url, isHlsUrl(url))

/** 当前画质的地址;该画质不存在或没有地址时用主地址。 */
fun resolveUrl(mainUrl: String, quality: String, qualities: List<PlayQuality>): String =
    qualities.firstOrNull { it.quality == quality && it.url.isNotBlank() }?.url ?: mainUrl

fun pickVideoUrl(mainUrl: String, quality: String, qualities: List<PlayQuality>): String =
    resolveUrl(mainUrl, quality, qualities)
