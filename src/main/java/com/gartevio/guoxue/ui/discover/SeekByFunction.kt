/*
 * Adapts seekBy into a (Long) -> Unit that forwards the millisecond delta together with the player
 * and its position state.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableLongState
import androidx.media3.exoplayer.ExoPlayer

private class SeekByFunction(
    private val exo: ExoPlayer,
    private val positionMs: MutableLongState,
) : (Long) -> Unit {
    override fun invoke(deltaMs: Long) {
        seekBy(exo, positionMs, deltaMs)
    }
}
