/*
 * No-argument handler that forwards to toggleAudioMode with the player, canAudio and the detail,
 * audio-mode and audio-URL states. It keeps no state of its own, so each call acts on the current
 * values of those states.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.OvVideoDetail

class ToggleAudioModeAction(
    private val canAudio: Boolean,
    private val exo: ExoPlayer,
    private val detail: MutableState<OvVideoDetail?>,
    private val audioMode: MutableState<Boolean>,
    private val audioUrl: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        toggleAudioMode(
            canAudio = canAudio,
            exo = exo,
            detail = detail,
            audioMode = audioMode,
            audioUrl = audioUrl
        )
    }
}
