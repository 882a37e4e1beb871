/*
 * Suspending check that first requires the pro tab feature to be allowed. It then refreshes
 * MineCache. If the current tab is proTab and FeatureGate.check passes with the refreshed key, it
 * moves the tab to index 1.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import com.gartevio.guoxue.data.MineCache
import kotlinx.coroutines.CoroutineScope

// Moves the user off the pro tab once the refreshed account no longer passes the gate.
class ProTabAccessCheck(
  val proTab: Int,
  val tab: MutableIntState
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    if (!FeatureGate.Feature.PRO_TAB.isAllowed()) {
      return
    }
    // The refresh happens before the tab test, so the gate check reads the updated mineKey.
    MineCache.fetchMine(false)
    if (tab.intValue == proTab) {
      if (FeatureGate.isLocked(FeatureGate.Feature.PRO_TAB, MineCache.mineKey)) {
        tab.intValue = 1
      }
    }
  }
}
