/*
 * Turns a player event listener into a Compose DisposableEffect body. Invoking it builds a
 * PlayerEventListener tied to one item's index, its position and playing states, and the tracker,
 * then passes it to player.R. It returns an ExoListenerRemoveEffect, which Compose disposes when
 * the effect leaves composition.
 */
package com.gartevio.guoxue.ui.discover

import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.track.ThresholdTrigger

class PlayerDisposableEffect(
    private val player: ExoPlayer,
    private val itemIndex: Int,
    private val positionState: androidx.compose.runtime.MutableState<Long>,
    private val playingState: androidx.compose.runtime.MutableState<Boolean>,
    private val tracker: ThresholdTrigger,
) : (androidx.compose.runtime.DisposableEffectScope) -> androidx.compose.runtime.DisposableEffectResult {
    /**
     * Each run of the effect makes a new listener, so no listener from an earlier run is reused.
     */
    override fun invoke(scope: androidx.compose.runtime.DisposableEffectScope): androidx.compose.runtime.DisposableEffectResult {
        // The listener keeps its own mutable state in a shared reference
        val listener = PlayerEventListener(kotlin.jvm.internal.t_2(), itemIndex, positionState, playingState, tracker, player)
        player.R(listener)
        return ExoListenerRemoveEffect(scope, player, listener)
    }
}
