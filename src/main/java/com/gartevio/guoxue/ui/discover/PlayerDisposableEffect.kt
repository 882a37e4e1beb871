/*
 * Turns a player event listener into a Compose DisposableEffect body. Invoking it builds a
 * PlayerEventListener tied to one item's index, its detail and live-status states, and the
 * tracker, then adds it to the player. It returns an ExoListenerRemoveEffect, which Compose
 * disposes when the effect leaves composition.
 */
package com.gartevio.guoxue.ui.discover

import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.OvVideoDetail
import com.gartevio.guoxue.track.ThresholdTrigger
import kotlin.jvm.internal.Ref

internal class PlayerDisposableEffect(
    private val player: ExoPlayer,
    private val itemIndex: Int,
    private val detailState: androidx.compose.runtime.MutableState<OvVideoDetail?>,
    private val liveStatusState: androidx.compose.runtime.MutableState<String>,
    private val tracker: ThresholdTrigger,
) : (androidx.compose.runtime.DisposableEffectScope) -> androidx.compose.runtime.DisposableEffectResult {
    /**
     * Each run of the effect makes a new listener, so no listener from an earlier run is reused.
     */
    override fun invoke(scope: androidx.compose.runtime.DisposableEffectScope): androidx.compose.runtime.DisposableEffectResult {
        // The listener keeps its own mutable state in a shared reference
        val listener = PlayerEventListener(Ref.BooleanRef(), itemIndex, detailState, liveStatusState, tracker, player)
        player.addListener(listener)
        return ExoListenerRemoveEffect(scope, player, listener)
    }
}
