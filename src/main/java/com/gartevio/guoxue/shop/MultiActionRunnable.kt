/*
 * Packs three unrelated actions into one no-argument callback: finishing a payment check, a
 * live-player control and a load-more request. Both constructors store their arguments in the same
 * five untyped slots, and invoke casts them back according to kind, so each kind works only with
 * slots filled to match its casts.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.ui.live.LiveControlAction
import com.gartevio.guoxue.ui.live.PlayerState
import com.gartevio.guoxue.ui.live.applyControl
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.ucenter.loadMore
import kotlinx.coroutines.CoroutineScope

// kind 0: finish the payment check, kind 1: apply the live player control, other: load more.
class MultiActionRunnable : () -> Unit {
    /**
     * What each slot holds depends on kind; the casts in invoke define it.
     */
    val kind: Int
    val state: MutableState<Boolean>
    val stateFlag: Any?
    val pausedState: Any?
    val payload: Any?
    val controlState: Any?

    constructor(
        playing: MutableState<Boolean>, stopping: MutableState<Boolean>, paused: MutableState<Boolean>,
        player: ExoPlayer, loading: MutableState<Boolean>
    ) {
        // The player constructor always selects kind 1.
        kind = 1
        state = playing
        stateFlag = stopping
        pausedState = paused
        payload = player
        controlState = loading
    }

    /**
     * Used for kind 0 and for load more; for load more, repo must be a MutableState<Int>, ctx and
     * nav MutableState<Boolean>, and scope a CoroutineScope.
     */
    constructor(
        scope: CoroutineScope, checkingPay: MutableState<Boolean>,
        repo: Any?, ctx: Any?, nav: Any?, kind: Int
    ) {
        this.kind = kind
        state = checkingPay
        stateFlag = scope
        pausedState = repo
        payload = ctx
        controlState = nav
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                finishCheck(stateFlag as CoroutineScope, state, pausedState as MallRepository, payload as Context, controlState as NavActions, true)
            }

            1 -> {
                val stalled = state.value
                val paused = pausedState as MutableState<Boolean>
                // A true value in state or stateFlag counts as stalled; otherwise paused picks
                // PAUSED or PLAYING, so false, false, false gives PLAYING.
                val playerState = if (!stalled && !(stateFlag as MutableState<Boolean>).value) {
                    if (paused.value) PlayerState.PAUSED else PlayerState.PLAYING
                } else {
                    PlayerState.STALLED
                }
                // Only a playing stream is acted on, by pausing; paused and stalled states are
                // ignored.
                val action = when (playerState) {
                    PlayerState.PLAYING -> LiveControlAction.PAUSE
                    PlayerState.PAUSED -> LiveControlAction.IGNORE
                    PlayerState.STALLED -> LiveControlAction.IGNORE
                }
                applyControl(payload as ExoPlayer, paused, controlState as MutableState<Boolean>, action)
            }

            else -> {
                loadMore(
                    state,
                    pausedState as MutableState<Int>,
                    payload as MutableState<Boolean>,
                    controlState as MutableState<Boolean>,
                    stateFlag as CoroutineScope
                )
            }
        }
    }
}
