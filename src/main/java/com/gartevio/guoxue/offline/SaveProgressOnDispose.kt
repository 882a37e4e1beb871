/*
 * Acts as a DisposableEffect result. On dispose it saves progress for key in whole seconds, or 0
 * when playback has ended, then detaches the listener and releases the player.
 */
package com.gartevio.guoxue.offline

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

/** 释放时记录播放进度（秒，播放结束记为 0），移除监听并释放播放器。 */
class SaveProgressOnDispose(
    private val exo: ExoPlayer,
    private val key: String,
    private val listener: OfflinePlayerListener,
) : DisposableEffectResult {
    override fun dispose() {
        val ended = exo.playbackState == Player.STATE_ENDED
        // Integer division truncates the position, so 90500 ms is saved as 90.
        val pos = if (ended) 0L else exo.currentPosition / 1000
        OfflineStore.saveProgress(key, PlaybackProgress(0L, pos, false))
        // State and position are read before release, which comes last.
        exo.removeListener(listener)
        exo.release()
    }
}
