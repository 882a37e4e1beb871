/*
 * Performs one of two actions on a single ExoPlayer, chosen by kind. Kind 0 builds a PlayerView
 * bound to the player, with no controller and fit resizing. Any other kind seeks to a position
 * given in seconds.
 */
package com.gartevio.guoxue.ui.discover

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

private class VideoPlayerAction(
    private val kind: Int,
    private val player: ExoPlayer
) : Function1<Any?, Any?> {
    public override fun invoke(p1: Any?): Any? {
      when(kind) {
        0  -> {
          val context = p1 as Context
          val view = PlayerView(context, null)
          view.player = player
          view.useController = false
          view.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
          return view
        }
        else  -> {
          val sec = p1 as Long
          // An unknown or empty duration leaves the seek position unbounded above
          val total = player.duration.takeIf { it > 0L }
          // Seconds become milliseconds and are then clamped: with a 60000 ms duration, 90 seeks
          // to 60000 and -5 seeks to 0.
          player.seekTo((sec * 1000L).coerceIn(0L, total ?: Long.MAX_VALUE))
          return Unit
        }
      }
    }
  }
