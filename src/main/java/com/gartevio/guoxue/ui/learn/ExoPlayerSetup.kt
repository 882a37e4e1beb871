/*
 * Loads the stream in url into the ExoPlayer, starting at lastPosition, with auto-play and speed
 * taken from the shared state. It returns without touching the player when url is null.
 */
package com.gartevio.guoxue.ui.learn

import android.net.Uri
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer

internal class ExoPlayerSetup(
    private val exo: ExoPlayer,
    private val url: MutableState<String?>,
    private val urlType: MutableState<String>,
    private val lastPosition: MutableLongState,
    private val pendingAutoPlay: MutableState<Boolean>,
    private val trialEnded: MutableState<Boolean>,
    private val speed: MutableState<Float>,
) {
    suspend operator fun invoke() {
        val u = url.value ?: return
        // Media item for the current stream; HLS streams get an explicit MIME type
        val uri = Uri.parse(u)
        // Only a urlType of "hls" gets an explicit MIME type; any other type passes null.
        val mimeType = if (urlType.value == "hls") "application/x-mpegURL" else null
        val item = MediaItem.Builder().setUri(uri).setMimeType(mimeType).build()
        exo.setMediaItem(item, lastPosition.longValue)
        exo.prepare()
        // Plays at once only when pendingAutoPlay is set and the trial has not ended.
        exo.playWhenReady = pendingAutoPlay.value && !trialEnded.value
        exo.setPlaybackSpeed(speed.value)
    }
}
