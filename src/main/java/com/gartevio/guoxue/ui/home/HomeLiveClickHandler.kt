/*
 * Turns the home screen's shared state into a one-argument callback. The constructor captures
 * navigation, a coroutine scope, the context and the subscription, signup and live-list states,
 * and each tap hands all of them to onHomeLiveClick together with the tapped card.
 */
package com.gartevio.guoxue.ui.home

import android.content.Context
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.LiveScheduleItem
import com.gartevio.guoxue.data.OvVideoItem
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope

// Forwards a tap on a home live card to the home screen's click handling.
class HomeLiveClickHandler(
  private val nav: NavActions,
  private val scope: CoroutineScope,
  private val subscribedMap: MutableState<Map<Int, Boolean>>,
  private val context: Context,
  private val signupOverride: MutableState<Map<Int, Int>>,
  private val lives: MutableState<List<LiveScheduleItem>>,
  private val ovLives: MutableState<List<OvVideoItem>>,
) : Function1<HomeLive, Unit> {
  override fun invoke(live: HomeLive) {
    onHomeLiveClick(subscribedMap, signupOverride, lives, ovLives, context, live, nav, scope)
  }
}
