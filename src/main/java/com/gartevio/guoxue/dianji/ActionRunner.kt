/*
 * Runs one of several fixed no-argument actions, chosen by an integer kind, with a callback and
 * payload captured when it is built. The types of both depend on the kind and are only cast when
 * the action runs, so a mismatched pair fails with ClassCastException then. The actions include
 * forwarding the payload to a lambda, navigation, player control, filter resets and opening a date
 * picker.
 */
package com.gartevio.guoxue.dianji

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.CaseFilter
import com.gartevio.guoxue.data.CatalogTask
import com.gartevio.guoxue.data.ClassroomDetail
import com.gartevio.guoxue.data.EnrollingClassroom
import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.data.OvVideoItem
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.shop.UserMenuContent
import com.gartevio.guoxue.ui.classroom.openUrlOrService
import com.gartevio.guoxue.ui.learn.LearnContent
import com.gartevio.guoxue.ui.learn.LearnTab
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.paipan.showDatePicker
import java.util.Calendar

/** Executes a static action with a captured argument. */
class ActionRunner(private val callback: Any?, private val kind: Int, private val payload: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (callback as (DjProgress) -> Unit).invoke(payload as DjProgress)
            // Only the destination inside the NavHolder reaches the callback.
            1 -> (callback as (NavDestination) -> Unit).invoke((payload as NavHolder).destination)
            2 -> TtsReader.skipToNext(payload as Context)
            3 -> UserMenuContent.handleMenuNavigation(callback as NavActions, payload as MutableState<Any?>, NavDestination.ShopCart)
            4 -> {
                val c = payload as ClassroomDetail
                // The service is tagged with the classroom id, so id 12 gives "classroom:12".
                openUrlOrService(callback as Context, c.consultEntry, "classroom:" + c.id, c.title)
            }
            5 -> {
                val expanded = payload as MutableState<Boolean>
                // The flag is flipped before the player call, so true leads to G and false leads
                // to P.
                expanded.value = !expanded.value
                if (expanded.value) (callback as ExoPlayer).G() else (callback as ExoPlayer).P()
            }
            // Entering a live room needs a login; without one, onLogout is called instead of a
            // push.
            6 -> if (AuthStore.isLoggedIn()) (callback as NavActions).push(NavDestination.LiveRoom((payload as OvVideoItem).id)) else (callback as NavActions).onLogout()
            7 -> (callback as NavActions).push(NavDestination.FreePlay((payload as MingshiItem).id))
            // The index is read when the action runs, not when it is built, so later changes to
            // the state are used.
            8 -> LearnContent.openByIndex((payload as MutableIntState).intValue, callback as NavActions)
            // Here the roles are swapped: the payload is the state, and the callback is the tab,
            // possibly null, written into it.
            9 -> (payload as MutableState<LearnTab?>).value = callback as LearnTab?
            10 -> (callback as (CatalogTask) -> Unit).invoke(payload as CatalogTask)
            11 -> {
                val filter = payload as MutableState<CaseFilter>
                val empty = emptySet<Nothing>()
                // Tab 0 clears the eight pillar slots and the first filters; other tabs clear the last four filters.
                filter.value = if ((callback as MutableIntState).intValue == 0) {
                    // copy takes these arguments by position, so they replace the first five
                    // properties and the rest keep their values.
                    filter.value.copy(null, empty, List(8) { null }, null, empty)
                } else {
                    val value = filter.value
                    value.copy(
                        value.component1(), value.component2(), value.component3(),
                        value.component4(), value.component5(), value.component6(),
                        empty, empty, empty, empty,
                    )
                }
            }
            12 -> (callback as (String) -> Unit).invoke(payload as String)
            13 -> {
                // The picker opens on the state's current Calendar, and SetStateCallback kind 10
                // writes the chosen Calendar back into the same state.
                val date = callback as MutableState<Any?>
                (payload as Context).showDatePicker(date.value as Calendar, SetStateCallback(10, date))
            }
            else -> (callback as (EnrollingClassroom) -> Unit).invoke(payload as EnrollingClassroom)
        }
    }
}
