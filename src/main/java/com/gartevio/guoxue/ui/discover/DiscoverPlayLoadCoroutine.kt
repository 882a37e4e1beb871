/*
 * Loads one video for playback in two requests through ApiRepository.requestSafely: first its
 * detail, which fills the detail, liked and like-count state, then its play URL for the current
 * quality, which fills quality, URL and audio state and starts the player. Either failure writes a
 * message to errorDelegate and returns early, so the play request is never made without a detail.
 */
package com.gartevio.guoxue.ui.discover

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.ApiRepository
import com.gartevio.guoxue.data.DiscoverVideoDetail
import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.data.playUrlSuspend
import com.gartevio.guoxue.net.ApiUrls

suspend fun discoverPlayLoadCoroutine(
    videoId: Int,
    qualityDelegate: MutableState<String>,
    exo: ExoPlayer,
    videoDetailDelegate: MutableState<DiscoverVideoDetail?>,
    isLikedDelegate: MutableState<Boolean>,
    likeCountDelegate: MutableState<Int>,
    errorDelegate: MutableState<String?>,
    availableQualitiesDelegate: MutableState<List<PlayQuality>>,
    currentPlayUrlDelegate: MutableState<String>,
    isHlsDelegate: MutableState<Boolean>,
    audioUrlDelegate: MutableState<String>,
) {
    val detailResp = ApiRepository.requestSafely { ApiRepository.api.getVideo(videoId) }
    if (!detailResp.isSuccess || detailResp.data == null) {
        // An empty server message falls back to fixed text.
        errorDelegate.value = detailResp.msg.ifEmpty { "加载失败" }
        return
    }
    val detail = detailResp.data
    videoDetailDelegate.value = detail
    isLikedDelegate.value = detail.isLiked
    likeCountDelegate.value = detail.likeCount

    // Requests the quality held before this call; the server's choice may replace it below.
    val playResp = ApiRepository.requestSafely { playUrlSuspend(videoId, qualityDelegate.value) }
    val pd = playResp.data
    val url = pd?.url.orEmpty()
    // A success with a missing or blank URL counts as a failure too.
    if (!playResp.isSuccess || url.isBlank()) {
        errorDelegate.value = playResp.msg.ifEmpty { "暂无播放地址" }
        return
    }
    availableQualitiesDelegate.value = pd?.qualities.orEmpty()
    // Only a non-blank quality from the server overwrites the requested one.
    pd?.quality?.takeIf { !it.isBlank() }?.let { qualityDelegate.value = it }
    currentPlayUrlDelegate.value = url
    isHlsDelegate.value = pd?.urlType == "hls"
    // When resolveMediaUrl gives null, an empty string is stored.
    audioUrlDelegate.value = ApiUrls.resolveMediaUrl(pd?.audioUrl) ?: ""
    exo.setMediaItem(
        MediaItem.Builder()
            .setUri(Uri.parse(url))
            .setMimeType(if (pd?.urlType == "hls") MimeTypes.APPLICATION_M3U8 else null)
            .build()
    )
    // prepare follows setMediaItem so the new item is loaded; play then starts it once ready.
    exo.prepare()
    exo.play()
}
