/*
 * Wraps a per-player callback and may first store the player's k0 value into playbackPosition. It
 * stores the value only when tracking is on and V returns more than zero. onFrame is always called
 * afterwards, whether or not a value was stored.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

internal class PlayerPositionLambda(
        /** 为 true 时启用位置记录。 */
        private val trackPosition: Boolean,
        private val onFrame: Function1<ExoPlayer, Unit>,
        private val playbackPosition: MutableState<Long?>) : Function1<ExoPlayer, Unit> {
    override operator fun  invoke(player: ExoPlayer) {
        if (trackPosition && player.duration > 0L) {
            val position = player.currentPosition
            playbackPosition.value = position
        }
        onFrame.invoke(player)
    }
}
