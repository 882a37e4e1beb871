/*
 * Packages togglePlay over a player and its playing state as a no-argument callback object.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

private class TogglePlayFunction(
    private val exo: ExoPlayer,
    private val playing: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        togglePlayback(exo, playing)
    }
}
