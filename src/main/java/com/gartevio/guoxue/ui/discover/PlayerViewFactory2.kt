/*
 * Builds the Android view that hosts an ExoPlayer inside Compose, choosing by kind between a
 * PlayerView made in code and one inflated from the gx_player_view layout, and attaches the shared
 * player to either.
 */
package com.gartevio.guoxue.ui.discover

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.gartevio.guoxue.R

internal class PlayerViewFactory2(
    private val player: ExoPlayer,
    private val kind: Int,
) : (Context) -> View {
    /**
     * Kind 0 selects the view built in code; every other value falls through to the inflated
     * layout.
     */
    override fun invoke(ctx: Context): View = when (kind) {
        0 -> PlayerView(ctx, null).apply {
            this.player = this@PlayerViewFactory2.player
            // With the controller turned off, the PlayerView shows no on-screen playback controls
            // of its own.
            useController = false
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        }
        else -> LayoutInflater.from(ctx)
            .inflate(R.layout.gx_player_view, null)
            .let { v -> v as PlayerView }
            .apply {
                this.player = this@PlayerViewFactory2.player
                // Inflating with a null parent leaves the root without layout params, so they are
                // set here to fill the container.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
            }
    }
}
