/*
 * Builds the player side effect. One LivePlayerListener receives every state holder and callback,
 * is attached to the player, and is passed with the player to the returned LivePlayerDisposable.
 * Each run of the effect attaches a fresh listener instance.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope

class PlayerDisposableEffect(
    private val floatState: MutableFloatState,
    private val intState: MutableIntState,
    private val secondIntState: MutableIntState,
    private val firstState: MutableState<Any?>,
    private val secondState: MutableState<Any?>,
    private val thirdState: MutableState<Any?>,
    private val fourthState: MutableState<Any?>,
    private val onAction: () -> Unit,
    private val onEvent: (Int, Int) -> Unit,
    private val onVideoSize: ((Int, Int) -> Unit)?,
    private val player: ExoPlayer,
    private val coroutineScope: CoroutineScope,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val listener = LivePlayerListener(
            floatState, intState, secondIntState, firstState, secondState, thirdState, fourthState,
            onAction, onEvent, onVideoSize, player, coroutineScope,
        )
        player.addListener(listener)
        // 已有画面尺寸时立即回报一次
        val videoSize = player.videoSize
        val width = videoSize.width
        if (width > 0) {
            val height = videoSize.height
            if (height > 0 && onVideoSize != null) {
                onVideoSize.invoke(width, height)
            }
        }
        return LivePlayerDisposable(player, listener)
    }
}
