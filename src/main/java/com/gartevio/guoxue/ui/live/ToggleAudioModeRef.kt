/*
 * Wraps toggleAudioMode as a no-argument callback holding the fixed canAudio flag and the shared
 * player, mode, URL and quality states.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.PlayQuality

/** 切换「视频 ↔ 音频」模式。 */
internal class ToggleAudioModeRef(
    val canAudio: Boolean,
    val exoRef: MutableState<ExoPlayer?>,
    val audioMode: MutableState<Boolean>,
    val replayAudioUrl: MutableState<String>,
    val replayUrl: MutableState<String>,
    val replayQualities: MutableState<List<PlayQuality>>,
    val replayQuality: MutableState<String>,
) : () -> Unit {
    override operator fun invoke() {
        // The states are passed as holders, so toggleAudioMode reads their values at call time,
        // not at construction time.
        toggleAudioMode(canAudio, exoRef, audioMode, replayAudioUrl, replayUrl, replayQualities, replayQuality)
    }
}
