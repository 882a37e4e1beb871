/*
 * When forceBottomKey is positive and the saved index is non-negative, sets the stick flag and
 * calls listState.k with that index.
 */
package com.gartevio.guoxue.ui.common

import O.p0_2
import O.q1_2
import w.A_2

suspend fun ForceBottomScrollEffect(forceBottomKey: Int, listState: A_2, latestForceIndex: q1_2<Int>, stickDelegate: p0_2<Boolean>) {
    val index = latestForceIndex.value
    if (forceBottomKey > 0 && index >= 0) {
        stickDelegate.value = true
        listState.k(latestForceIndex.value)
    }
}
