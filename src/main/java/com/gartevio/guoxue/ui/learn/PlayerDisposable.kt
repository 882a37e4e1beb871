/*
 * Runs once when the owning composition leaves: it hands the player, the stopwatch, the task id
 * and the latest task and position callback states to syncPlaybackProgress, then tears the player
 * down. lastFlushedSec is shared with that sync so it can tell which seconds were already
 * reported.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.*
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.ui.player.PlaybackStopwatch

/**
 * Flush an already-accumulated progress BEFORE detaching the listener and
 * releasing the player. Invoked from the screen's DisposableEffect onDispose path.
 */
internal class PlayerDisposable(
    private val exo: ExoPlayer,
    private val listener: VideoPlayerListener,
    private val playedMeter: PlaybackStopwatch,
    private val taskId: Int,
    private val latestTaskForFlush: androidx.compose.runtime.State<com.gartevio.guoxue.data.TaskContent?>,
    private val latestOnPositionForFlush: androidx.compose.runtime.State<((Float) -> Unit)?>,
    private val lastFlushedSec: MutableLongState,
) : DisposableEffectResult {
    override fun dispose() {
        syncPlaybackProgress(
            exo, playedMeter, taskId,
            latestTaskForFlush, latestOnPositionForFlush, lastFlushedSec,
        )
        // The listener is detached only after the sync, so the player is still attached and
        // unreleased while progress is read.
        exo.removeListener(listener)
        // After this the ExoPlayer instance must not be used again.
        exo.release()
    }
}
