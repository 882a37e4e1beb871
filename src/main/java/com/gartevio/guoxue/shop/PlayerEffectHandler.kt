/*
 * A single function object that plays one of two roles, chosen by kind, which is fixed by the
 * constructor that ran. With kind 0 it handles a channel picked for a mall item: it clears the
 * state, updates the shop session, goes back, opens checkout and launches a coroutine carrying the
 * channel. With kind 1 it attaches a replay listener to a player and returns a remover for it.
 * Both roles share the untyped fields and cast them back in invoke.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.ui.learn.PlayerListenerRemover
import com.gartevio.guoxue.ui.learn.ReplayPlayerListener
import com.gartevio.guoxue.ui.nav.AppNavigator
import com.gartevio.guoxue.ui.nav.Route
import com.gartevio.guoxue.ui.player.PlayerController
import kotlinx.coroutines.launch

internal class PlayerEffectHandler : Function1<Any?, Any?> {
    // 0: a channel was picked for an item, 1: player listener effect
    val kind: Int
    /**
     * This field holds the item for kind 0 and the player for kind 1. The other untyped fields
     * also change meaning by kind, so each cast in invoke must match the constructor that set
     * kind.
     */
    val target: Any
    val owner: Any
    val state: MutableState<Any?>
    val holder: Any
    val extra: Any
    val source: Any

    constructor(
        source: O.n0_2,
        state: MutableState<Any?>,
        holder: MutableState<Any?>,
        extra: MutableState<Any?>,
        player: ExoPlayer,
        controller: PlayerController,
    ) {
        kind = 1
        target = player
        owner = controller
        this.state = state
        this.holder = holder
        this.extra = extra
        this.source = source
    }

    constructor(
        item: MallItem,
        navigator: AppNavigator,
        scope: LifecycleCoroutineScope,
        state: MutableState<Any?>,
        context: Context,
        repo: MallRepository,
    ) {
        kind = 0
        target = item
        owner = navigator
        holder = scope
        this.state = state
        extra = context
        source = repo
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 requires the argument to be a String. Any other type throws
                // ClassCastException here.
                val channel = arg as String
                state.value = null
                val item = target as MallItem
                ShopSession.update(item.id)
                val navigator = owner as AppNavigator
                // back() runs before navigate, so checkout opens only after the current screen is
                // left.
                navigator.back()
                navigator.navigate(Route.Checkout)
                val context = extra as Context
                val repo = source as MallRepository
                (holder as LifecycleCoroutineScope).launch(
                    block = ChannelSelectedCoroutine(context, repo, navigator, item, channel, null)
                )
                return Unit
            }
            else -> {
                val player = target as ExoPlayer
                val listener = ReplayPlayerListener(
                    source as O.n0_2,
                    state,
                    holder as MutableState<Any?>,
                    extra as MutableState<Any?>,
                    player,
                    owner as PlayerController
                )
                player.addListener(listener)
                // The returned remover lets the caller detach this exact listener later, pairing
                // with the add above.
                return PlayerListenerRemover(player, listener)
            }
        }
    }
}
