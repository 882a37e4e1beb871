/*
 * Wires a player's event handling for a DisposableEffect. Invoking it builds a VideoPlayerListener
 * from most of the passed state, attaches it to the ExoPlayer, and returns a PlayerDisposable. The
 * states are split between the two: title, URL, ratio, duration, progress, speed, seek and ready
 * go to the listener along with tracking and callbacks. Error, buffer and volume go only to the
 * disposable.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.TaskContent
import com.gartevio.guoxue.track.ThresholdTrigger
import com.gartevio.guoxue.ui.player.PlaybackStopwatch
import com.gartevio.guoxue.ui.player.PlayerStageHolder
import kotlinx.coroutines.CoroutineScope

/** DisposableEffect 体：给播放器注册 VideoPlayerListener，并返回对应的 PlayerDisposable。 */
class PlayerDisposableEffect(
    val player: ExoPlayer,
    val playerHost: PlaybackStopwatch,
    val position: Int,
    val viewModel: PlayerStageHolder,
    val onFinished: () -> Unit,
    val titleState: MutableState<String>,
    val urlState: MutableState<String>,
    val ratioState: MutableState<Float>,
    val trackSink: ThresholdTrigger,
    val course: TaskContent,
    val courseRepo: CoroutineScope,
    val durationState: MutableLongState,
    val onProgress: () -> Unit,
    val progressState: MutableLongState,
    val speedState: MutableState<Float>,
    val seekState: MutableLongState,
    val readyState: MutableState<Boolean>,
    val errorState: MutableState<Boolean>,
    val bufferState: MutableState<Boolean>,
    val volumeState: MutableLongState,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // A new listener is created on every invoke, so each run of the effect registers its own
        // instance.
        val listener = VideoPlayerListener(
            playerHost = playerHost, position = position, viewModel = viewModel, onFinished = onFinished,
            titleState = titleState, urlState = urlState, ratioState = ratioState,
            player = player, trackSink = trackSink, course = course,
            courseRepo = courseRepo, durationState = durationState,
            onProgress = onProgress, progressState = progressState,
            speedState = speedState, seekState = seekState, readyState = readyState,
        )
        player.addListener(listener)
        // The disposable receives the same listener object that was just added. It also gets the
        // player, playerHost and position that were given to the listener.
        return PlayerDisposable(
            player = player, listener = listener, playerHost = playerHost, position = position,
            errorState = errorState, bufferState = bufferState, volumeState = volumeState,
        )
    }
}
