/*
 * Click handler that forwards its captured audio flag, player, detail state, mode state and URL
 * state to toggleAudioMode unchanged and in the same order.
 */
package com.gartevio.guoxue.ui.discover

import androidx.media3.exoplayer.ExoPlayer
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.OvVideoDetail

private class AudioModeToggle2(
    private val canAudio: Boolean,
    private val exo: ExoPlayer,
    private val detail: MutableState<OvVideoDetail?>,
    private val audioMode: MutableState<Boolean>,
    private val audioUrl: MutableState<String>
) : Function0<Unit> {
    public override fun invoke() {
      toggleAudioMode(
          canAudio,
          exo,
          detail,
          audioMode,
          audioUrl,
      )
    }
  }
