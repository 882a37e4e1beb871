/*
 * Pushes the given auto-enter flag into PipState; the receiver scope goes unused.
 */
package com.gartevio.guoxue.ui.learn

import com.gartevio.guoxue.ui.player.PipState
import kotlinx.coroutines.CoroutineScope

/** 把 autoEnterEligible 同步到 PipState。 */
internal fun CoroutineScope.autoEnterEligibleCoroutine(autoEnterEligible: Boolean) {
    PipState.setAutoEnterEligible(autoEnterEligible)
}
