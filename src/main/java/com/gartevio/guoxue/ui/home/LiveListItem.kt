/*
 * Renders a lazy list item holding a vertical list of live rows, one for each entry of homeLives.
 * Each row reads its subscribed flag from the shared subscribedMap. Each row also gets a click
 * action built from the same state holders plus nav, scope and context, so a toggle writes back
 * into states that every row reads.
 */
package com.gartevio.guoxue.ui.home

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.gartevio.guoxue.data.WxRemindInfo
import com.gartevio.guoxue.dianji.LaunchLoadAction
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.DensityScale
import kotlinx.coroutines.CoroutineScope

class LiveListItem(val theme: DensityScale, val homeLives: List<HomeLive>,  val nav: NavActions,  val scope: CoroutineScope,  val context: Context,  val subscribedMap: MutableState<Map<Int, Boolean>>,  val subscribing: MutableState<Boolean>,  val signupOverride: MutableState<Map<Int, Int>>,  val wxRemindPrompt: MutableState<WxRemindInfo?>){
    @Composable
    operator fun LazyItemScope.invoke() {
        Column(
            modifier = Modifier.padding(
                    start = theme.toPxFloat(18),
                    end = theme.toPxFloat(18),
                    bottom = theme.toPxFloat(8)
                ),
            verticalArrangement = Arrangement.spacedBy(theme.toPxFloat(10))
        ) {
            val lives = homeLives
            // Reading the map here ties this composition to it, so replacing the map value
            // recomposes all rows.
            val subscribedMapValue = subscribedMap.value
            val subscribingState = subscribing
            val signupState = signupOverride
            val remindState = wxRemindPrompt
            for (live in lives) {
                // Keying by itemKey keeps each row's remembered action attached to its own live
                // when the list reorders or shrinks.
                key(live.itemKey) {
                    val liveId = live.liveId
                    // A live missing from the map counts as not subscribed.
                    val subscribed = subscribedMapValue[liveId] == true
                    // Rebuilt only when nav, scope, context or the live changes; the state holders
                    // themselves are passed rather than their current values.
                    val onToggle = remember(nav, scope, context, live) {
                        LaunchLoadAction(
                            subscribingState,
                            subscribedMap,
                            signupState,
                            remindState,
                            context,
                            live,
                            nav,
                            scope
                        )
                    }
                    HomeLiveRow(live, subscribed, onToggle, live.rowInfo)
                }
            }
        }
    }

}
