/*
 * Bundles the player reference, audio-mode flag, replay URLs and quality state so that a click can
 * switch replay between video and audio. All of the work is delegated to
 * LiveScreenUi.togglePlayback.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.PlayQuality

/** Toggle between video and audio playback. */
class AudioModeToggle(
    private val canAudio: Boolean,
    private val exoRef: MutableState<ExoPlayer?>,
    private val audioMode: MutableState<Boolean>,
    private val replayAudioUrl: MutableState<String?>,
    private val replayUrl: MutableState<String?>,
    private val replayQualities: MutableState<List<PlayQuality>>,
    private val replayQuality: MutableState<String?>,
) {
    fun run() {
        // Passes the state holders themselves, not their values, so togglePlayback sees current
        // values at call time and can write to them.
        LiveScreenUi.togglePlayback(
            canAudio,
            exoRef,
            audioMode,
            replayAudioUrl,
            replayUrl,
            replayQualities,
            replayQuality,
        )
    }
}
