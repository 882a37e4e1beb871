/*
 * Serves two player-view callbacks chosen by kind. Kind 0 switches to a chosen PlayQuality using
 * the shared states. Any other kind acts as a view factory: it inflates the player layout,
 * attaches the shared player and publishes the view.
 */
package com.gartevio.guoxue.ui.discover

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.gartevio.guoxue.LayoutIds
import com.gartevio.guoxue.data.PlayQuality

internal class PlayerViewWithListener(
    private val player: ExoPlayer,
    private val visibleState: MutableState<Boolean>,
    private val viewState: MutableState<PlayerView?>,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> run {
            switchQuality(player, visibleState, viewState, p1 as PlayQuality)
        }
        else -> run {
            val ctx = p1 as Context
            val pv = LayoutInflater.from(ctx).inflate(LayoutIds.gx_player_view, null) as PlayerView
            pv.player = player
            // The controller's visibility is mirrored into visibleState, which is true only while
            // the controls are shown.
            pv.setControllerVisibilityListener(
                PlayerView.ControllerVisibilityListener { v ->
                    visibleState.value = (v == View.VISIBLE)
                },
            )
            // The view is inflated without a parent, so these params make it fill its container.
            pv.layoutParams = android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            )
            // The new view is stored in viewState, so the quality switch, which receives the same
            // state, can reach it later.
            viewState.value = pv
            pv
        }
    }
}
