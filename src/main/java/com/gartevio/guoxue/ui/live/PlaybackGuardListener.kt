/*
 * The player calls E. Whenever E reports playing while captureBlocked is true, the listener calls
 * k(false) on the same player.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

/** Player listener that guards playback while capture is blocked. */
class PlaybackGuardListener(
    private val exo: ExoPlayer,
    private val captureBlocked: MutableState<Boolean>
) : Player.Listener {
    override fun onPlayWhenReadyChanged(playing: Boolean, reason: Int) {
        if (playing && captureBlocked.value) exo.setPlayWhenReady(false)
    }
}
