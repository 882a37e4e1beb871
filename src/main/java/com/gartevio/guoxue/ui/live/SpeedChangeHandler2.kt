/*
 * Applies a picked playback speed by storing it in the shared speed state, then passing it to the
 * player when one exists.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.exoplayer.ExoPlayer

internal class SpeedChangeHandler2(
    private val speed: MutableState<Float>,
    private val exoRef: State<ExoPlayer?>
) : (Float) -> Unit {
    override fun invoke(p1: Float) {
        speed.value = p1
        val value = exoRef.value
        value?.setPlaybackSpeed(p1)
    }
}
