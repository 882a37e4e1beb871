/*
 * Packs several click actions into one no-argument callable: kind picks the branch, and the
 * untyped context, scope and data fields are cast back to what that branch expects. The secondary
 * constructors fix the kind and field layout for kinds 1, 2 and 3, while other kinds need the
 * primary constructor. Favorite branches check login first and send signed-out users to logout,
 * otherwise working in a coroutine on the given scope.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.gartevio.guoxue.data.BaziNoteEvent
import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.data.OvVideoDetail
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.ui.live.LiveScreenUi
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.paipan.EventRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.UUID

internal class DiscoverActionTask2(
    val kind: Int,
    val state: MutableState<*>,
    val context: Any?,
    val scope: Any?,
    val data: Any?,
) : () -> Unit {

    /**
     * Kind 2 stores the item in scope and the coroutine scope in data; invoke reads them back in
     * that swapped order.
     */
    constructor(item: MingshiItem, nav: NavActions, scope: CoroutineScope, state: MutableState<Boolean>) : this(
        2,
        state,
        nav,
        item,
        scope,
    )

    constructor(video: OvVideoDetail, nav: NavActions, scope: CoroutineScope, state: MutableState<Boolean>) : this(
        1,
        state,
        nav,
        scope,
        video,
    )

    constructor(
        layoutMode: LayoutMode,
        state: MutableState<Boolean?>,
        scope: MutableState<Boolean?>,
        data: MutableState<Boolean?>,
    ) : this(3, state, layoutMode, scope, data)

    override fun invoke() {
        when (kind) {
            0 -> {
                if (!AuthStore.isLoggedIn()) {
                    val nav = context as NavActions
                    nav.onLogout()
                } else {
                    val item = data as OvVideoDetail
                    val scope = scope as CoroutineScope
                    scope.launch {
                        FreePlayFavoriteLoader(item, state)
                    }
                }
            }
            1 -> {
                val detail = data as OvVideoDetail?
                detail ?: return
                if (!AuthStore.isLoggedIn()) {
                    val nav = context as NavActions
                    nav.onLogout()
                } else {
                    val scope = scope as CoroutineScope
                    scope.launch {
                        FreePlayFavoredLambda(detail, state)
                    }
                }
            }
            2 -> {
                val item = scope as MingshiItem
                val nav = context as NavActions
                val scope = data as CoroutineScope
                toggleFavorite(item, nav, scope, state)
            }
            3 -> {
                val layoutMode = context as LayoutMode
                val localMode = scope as MutableState<Boolean?>
                val snapshotMode = data as MutableState<Boolean?>
                LiveScreenUi.updateSelection(layoutMode, state, localMode, snapshotMode, null)
            }
            else -> {
                // Every kind outside 0 to 3 lands here, expecting context as an event row list,
                // data as the selected index state, scope as the event callback and state holding
                // a String.
                val list = context as List<EventRow>
                val indexState = data as State<Int>
                val index = indexState.value
                // getOrNull turns an out-of-range index, say 5 in a three-row list, into a silent
                // no-op.
                val event = list.getOrNull(index)
                if (event != null) {
                    val action = scope as (BaziNoteEvent) -> Unit
                    val source = state.value as String
                    // A random UUID gives each note event a fresh id, so repeated clicks create
                    // separate events.
                    val noteEvent =
                        BaziNoteEvent(
                            UUID.randomUUID().toString(),
                            0,
                            "",
                            event.year,
                            event.ganzhi,
                            source,
                            "",
                        )
                    action.invoke(noteEvent)
                }
            }
        }
    }
}
