/*
 * Wraps loadHome, passing it the home screen's state holders so it can replace the sections, lives
 * and subscription data, with the refreshing flag bracketing the call.
 */
package com.gartevio.guoxue.ui.home

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.HomeSection
import com.gartevio.guoxue.data.LiveScheduleItem
import com.gartevio.guoxue.data.OvVideoItem

// Marks the home feed as refreshing while it reloads; the flag is cleared even if loading fails.
suspend fun refreshAll(
  refreshing: MutableState<Boolean>,
  sections: MutableState<List<HomeSection>>,
  lives: MutableState<List<LiveScheduleItem>>,
  ovLives: MutableState<List<OvVideoItem>>,
  subscribedMap: MutableState<Map<Int, Boolean>>,
  signupOverride: MutableState<Map<Int, Int>>,
) {
  // The flag is raised before suspending, and the finally block also runs on cancellation.
  refreshing.value = true
  try {
    loadHome(sections, lives, ovLives, subscribedMap, signupOverride)
  } finally {
    refreshing.value = false
  }
}
