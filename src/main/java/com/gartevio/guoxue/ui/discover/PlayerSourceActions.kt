/*
 * Switches the player's stream quality when a PlayQuality is chosen. Every kind goes through the
 * local switchQuality.
 * qualityState and sourceState are shared with whoever reads them, and switchQuality updates both
 * of them and the stored preference.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.data.PlayerQualityPrefs
import com.gartevio.guoxue.net.ApiUrls

class PlayerSourceActions(
    val player: ExoPlayer,
    val qualityState: MutableState<String>,
    val sourceState: MutableState<String>,
    val kind: Int,
) : (PlayQuality) -> Unit {
    override fun invoke(q: PlayQuality) {
        when (kind) {
            0 -> switchQuality(player, q)
            else -> switchQuality(player, q)
        }
    }

    private fun switchQuality(player: ExoPlayer, q: PlayQuality) {
        // Picking the quality already in use does nothing, so the stream is not rebuilt and
        // playback does not jump.
        if (q.quality == qualityState.value) return
        // Position and play state are read before the item is replaced. After setMediaItem and
        // prepare, playback resumes at the same time with the same paused or playing state.
        val pos = player.currentPosition
        val wasPlaying = player.playWhenReady
        qualityState.value = q.quality
        PlayerQualityPrefs.quality = q.quality
        sourceState.value = "hls"
        // Without a URL the item is built with no local configuration
        val item = MediaItem.Builder()
            .setUri(ApiUrls.resolveMediaUrl(q.url) ?: q.url)
            .setMimeType("application/x-mpegURL")
            .build()
        player.setMediaItem(item, pos)
        player.prepare()
        player.playWhenReady = wasPlaying
    }
}
