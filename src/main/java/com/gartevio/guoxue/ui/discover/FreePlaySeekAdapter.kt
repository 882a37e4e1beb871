/*
 * Turns a numeric callback argument into a float fraction and passes it, with the player and its
 * duration and position states, to seekToFraction.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableLongState
import androidx.media3.exoplayer.ExoPlayer

internal class FreePlaySeekAdapter(
    private val durationMs: MutableLongState,
    private val exo: ExoPlayer,
    private val positionMs: MutableLongState,
) : Function1<Number, Unit> {
    override fun invoke(p1: Number) {
        val v = p1.toFloat()
        seekToFraction(durationMs, exo, positionMs, v)
    }
}
