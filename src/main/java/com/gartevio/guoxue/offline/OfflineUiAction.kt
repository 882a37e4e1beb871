/*
 * Single-argument function that dispatches on kind and returns a value: a PlayerView, a disposer
 * or Unit. It covers building a player view, opening a feed item, wiring a learn session, a player
 * listener or a lifecycle observer (each returning its disposer), unpacking a packed size into two
 * holders, filling a lazy list, and updating text or settings state.
 */
package com.gartevio.guoxue.offline

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.ContentRepository
import com.gartevio.guoxue.data.FeedItem
import com.gartevio.guoxue.dianji.DianjiFunctions
import com.gartevio.guoxue.ui.discover.DiscoverNavigation
import com.gartevio.guoxue.ui.learn.LearnSession
import com.gartevio.guoxue.ui.learn.LearnSessionDisposer
import com.gartevio.guoxue.ui.live.LiveItemList
import com.gartevio.guoxue.ui.live.LivePlayerDisposer
import com.gartevio.guoxue.ui.live.LivePlayerListener
import com.gartevio.guoxue.ui.nav.Navigator
import com.gartevio.guoxue.ui.paipan.PaipanSettings
import com.gartevio.guoxue.ui.player.PlayerLifecycleDisposer
import com.gartevio.guoxue.ui.player.PlayerLifecycleObserver
import com.gartevio.guoxue.ui.player.PlayerSession
import com.gartevio.guoxue.ui.theme.ThemePalette

class OfflineUiAction(
    val primary: Any?,
    val kind: Int,
    val secondary: Any?,
) : (Any?) -> Any? {
    /**
     * Note the argument order: the first argument becomes secondary and the second becomes
     * primary, with kind fixed at 6.
     */
    constructor(secondary: O.p0_2<String>, primary: O.p0_2<String>) : this(primary, 6, secondary)

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val context = p1 as Context
                val view = LayoutInflater.from(context).inflate(
                    R.layout.gx_player_view, null) as PlayerView
                view.setPlayer(primary as ExoPlayer)
                view.setControllerVisibilityListener(N1.B_2(3, secondary as O.p0_2<*>))
                view.setLayoutParams(ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                view
            }
            1 -> {
                val item = p1 as FeedItem
                DiscoverNavigation.openItem(primary as Navigator, secondary as ContentRepository, item)
                Unit
            }
            2 -> {
                val session = secondary as LearnSession
                val onSession = primary as (Any?) -> Any?
                onSession(session)
                // The callback runs immediately with the session, and the returned disposer holds
                // that same callback.
                LearnSessionDisposer(onSession)
            }
            3 -> {
                val size = p1 as x0.u_2
                // Packed value: high 32 bits first, then low 32 bits
                (primary as O.m0_2).k((size.a() shr 32).toInt())
                (secondary as O.m0_2).k((size.a() and 0xffffffffL).toInt())
                Unit
            }
            4 -> {
                val scope = p1 as w.y_2
                val itemKey = DianjiFunctions(11)
                val contentType = LiveItemList.NullType
                val items = primary as List<*>
                val size = items.size
                val keyOf = LiveItemList.Key(itemKey, items)
                val typeOf = LiveItemList.Type(contentType, items)
                val content = LiveItemList.Content(items, secondary as ThemePalette)
                scope.f(size, keyOf, typeOf, W.a_2(-632812321, content, true))
                Unit
            }
            5 -> {
                val listener = LivePlayerListener(secondary as O.n0_2)
                val player = primary as ExoPlayer
                player.R(listener)
                // The listener is added before the disposer is built, and the disposer is given
                // the same player and listener.
                LivePlayerDisposer(player, listener)
            }
            6 -> {
                val text = p1 as String
                val limited = i4.q_2.N0(50, text)
                (secondary as O.p0_2<String>).value = limited
                (primary as O.p0_2<String>).value = ""
                Unit
            }
            7 -> {
                val checked = p1 as Boolean
                // If trySet rejects the change, secondary is set to true; on success secondary is
                // left unchanged rather than reset to false.
                if (!PaipanSettings.trySet(primary as String, checked)) {
                    (secondary as O.p0_2<Boolean>).value = true
                }
                Unit
            }
            else -> {
                val observer = PlayerLifecycleObserver(secondary as PlayerSession)
                val owner = primary as androidx.lifecycle.q_2
                // The observer is added to owner through a().a(...), and the returned disposer is
                // given the same owner and observer.
                owner.a().a(observer)
                PlayerLifecycleDisposer(owner, observer)
            }
        }
    }
}
