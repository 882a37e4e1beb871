/*
 * One ExoPlayer, three callbacks behind one function type: kinds 0 and 1 take a
 * DisposableEffectScope and return a wrapper of the player, while other kinds take a Context and
 * build a view showing it.
 */
package com.gartevio.guoxue.ui.discover

import android.content.Context
import androidx.compose.runtime.DisposableEffectScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.gartevio.guoxue.ui.player.PlayerDisposeResult

/** kind 为 0 或 1 时作为 DisposableEffect 的回调；否则创建绑定该播放器的 PlayerView。 */
internal class PlayerViewFactory(
    private val player: ExoPlayer,
    private val kind: Int,
) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        // Each branch casts the argument, so an argument of the wrong type for this kind throws
        // ClassCastException.
        return when (kind) {
            0 -> {
                arg as DisposableEffectScope
                PlayerDisposeResult(player)
            }
            1 -> {
                arg as DisposableEffectScope
                PlayerReleaser(player)
            }
            else -> PlayerView(
                arg as Context,
            ).apply {
                this.player = this@PlayerViewFactory.player
                useController = false
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            }
        }
    }
}
