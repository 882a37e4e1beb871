/*
 * Wraps the audio toggle click as a no-argument callable that forwards canAudio and every captured
 * player and replay holder to LiveScreenUi.togglePlayback.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.PlayQuality

internal class ToggleAudioModeAction(
    private val canAudio: Boolean,
    private val exoRef: MutableState<ExoPlayer?>,
    private val audioMode: MutableState<Boolean>,
    private val replayAudioUrl: MutableState<String?>,
    private val replayUrl: MutableState<String?>,
    private val replayQualities: MutableState<MutableList<PlayQuality>?>,
    private val replayQuality: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        // The MutableState holders are passed, not their values, so togglePlayback sees the
        // current state on each click.
        LiveScreenUi.togglePlayback(canAudio, exoRef, audioMode, replayAudioUrl, replayUrl, replayQualities, replayQuality)
    }
}
