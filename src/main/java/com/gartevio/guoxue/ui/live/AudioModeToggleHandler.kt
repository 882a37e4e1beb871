/*
 * Packages toggleAudioMode as a () -> Unit callback over a canAudio flag fixed at construction and
 * the caller's shared player, mode, URL and quality states.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.PlayQuality

/** 切换 视频↔音频 模式。 */
internal class AudioModeToggleHandler(
    val canAudio: Boolean,
    val exoRef: MutableState<ExoPlayer?>,
    val audioMode: MutableState<Boolean>,
    val replayAudioUrl: MutableState<String>,
    val replayUrl: MutableState<String>,
    val replayQualities: MutableState<List<PlayQuality>>,
    val replayQuality: MutableState<String>,
) : () -> Unit {
    override operator fun invoke() {
        // Arguments keep the constructor's order, and the MutableState holders are shared, so the
        // values are current when invoked.
        toggleAudioMode(canAudio, exoRef, audioMode, replayAudioUrl, replayUrl, replayQualities, replayQuality)
    }
}
