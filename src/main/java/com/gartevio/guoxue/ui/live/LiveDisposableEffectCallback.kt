/*
 * Bundles three effect callbacks in one callable class, chosen by kind. The untyped first, second
 * and third fields are cast inside each branch, so callers must put the right types in the right
 * slots or a ClassCastException follows. Kind 0 and the default branch expect a
 * DisposableEffectScope argument and return a disposable. Kind 1 takes a BaziNoteEvent and returns
 * Unit.
 */
package com.gartevio.guoxue.ui.live

import android.content.Context
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.BaziNote
import com.gartevio.guoxue.data.BaziNoteEvent
import com.gartevio.guoxue.data.LiveChatClient
import com.gartevio.guoxue.ui.paipan.ItemKeyComparator
import com.gartevio.guoxue.ui.player.PlayerListenerRemover
import com.gartevio.guoxue.ui.player.PlayerStateListener

/** 三种回调共用一个类：0 挂生命周期观察者，1 追加事件并重置两个标志，其他 挂播放器监听。 */
class LiveDisposableEffectCallback(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                arg as DisposableEffectScope
                val context = third as Context
                val client = first as LiveChatClient
                val observer = LiveChatLifecycleObserver(client, context)
                val lifecycleOwner = second as LifecycleOwner
                lifecycleOwner.lifecycle.addObserver(observer)
                return LiveChatDisposable(lifecycleOwner, observer, client)
            }
            1 -> {
                val event = arg as BaziNoteEvent
                val noteState = first as MutableState<BaziNote>
                // The event is appended and then the whole list is re-sorted, so arrival order
                // does not matter. An event delivered twice is kept twice, because plus does not
                // deduplicate.
                noteState.value = noteState.value.copy(
                    events = (noteState.value.events + event).sortedWith(ItemKeyComparator()),
                )
                val firstFlag = second as MutableState<Boolean>
                firstFlag.value = false
                (third as MutableState<Boolean>).value = false
                return Unit
            }
            else -> {
                val scope = arg as DisposableEffectScope
                val firstState = second as MutableState<Any?>
                val secondState = third as MutableState<Any?>
                val listener = PlayerStateListener(firstState, secondState)
                val player = first as ExoPlayer
                // The listener is registered before both states are seeded from the player.
                player.addListener(listener)
                firstState.value = player.q()
                secondState.value = player.v()
                return PlayerListenerRemover(scope, player, listener)
            }
        }
    }
}
