/*
 * Four callbacks share one class, where switchId picks the body and target is cast accordingly.
 * Only branch 1 returns a value: a PlayerView bound to the ExoPlayer in target, with its
 * controller turned off.
 */
package com.gartevio.guoxue.dianji

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.gartevio.guoxue.ui.nav.EdgeBackState

// Grouped callbacks; switchId selects which body runs.
class PlayerViewLambda(
    @JvmField val switchId: Int,
    @JvmField val target: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (switchId) {
            0 -> ((target as TtsReader)).setBackgroundReading(p1 as Boolean)
            1 -> { return PlayerView((p1 as android.content.Context), null).apply { setPlayer((target as ExoPlayer)); setUseController(false); setResizeMode(0) } }
            2 -> {
                val layer = p1 as GraphicsLayerScope
                val state = target as EdgeBackState
                layer.translationX = state.dragX
                // Scale drops by at most 3%, so progress 0.5 gives 0.985 and progress 1 gives
                // 0.97, and the same value goes to both g and k.
                val scale = 1f - state.progress * 0.03f
                layer.scaleX = scale
                layer.scaleY = scale
            }
            else -> (target as MutableIntState).intValue = p1 as Int
        }
        return Unit
    }
}
