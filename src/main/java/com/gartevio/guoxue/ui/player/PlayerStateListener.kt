/*
 * Copies a Media3 player's playWhenReady and playbackState into Compose state after every event
 * batch, whichever event fired.
 */
package com.gartevio.guoxue.ui.player

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player

class PlayerStateListener(
    private val playWhenReady: MutableState<Boolean>,
    private val playbackState: MutableState<Int>,
) : Player.Listener {
    override fun onEvents(player: Player, events: Player.Events) {
        playWhenReady.value = player.playWhenReady
        playbackState.value = player.playbackState
    }
}
