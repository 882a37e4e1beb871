/*
 * Switches the player between an audio-only stream and the main video stream by flipping audioMode
 * and then picking the source from the new value.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.ui.player.PlayerControls

internal class AudioModeToggle(
    private val canAudio: Boolean,
    private val player: ExoPlayer,
    private val audioMode: MutableState<Boolean>,
    private val audioUrl: MutableState<String>,
    private val mainUrl: MutableState<String>,
    private val qualities: MutableState<List<PlayQuality>>,
    private val quality: MutableState<String>,
    private val mainIsHls: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Without audio support the click does nothing, and the mode stays as it is.
        if (!canAudio) return

        audioMode.value = !audioMode.value
        if (audioMode.value) {
            PlayerControls.playUrl(player, audioUrl.value)
            return
        }

        val main = mainUrl.value
        val chosen = PlayerControls.chooseQuality(main, quality.value, qualities.value)
        // Only the unchanged main URL keeps its recorded HLS flag; any other URL picked for the
        // quality is played as HLS.
        val isHls = if (chosen == main) mainIsHls.value else true
        PlayerControls.applyPlayback(player, chosen, isHls)
    }
}
