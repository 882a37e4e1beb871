/*
 * When the stick flag is set and there are messages, calls listState.f with the index of the last
 * message.
 */
package com.gartevio.guoxue.ui.common

import O.p0_2
import w.A_2

suspend fun ScrollToEndEffect(messageCount: Int, listState: A_2, stickDelegate: p0_2<Boolean>) {
    if (stickDelegate.value && messageCount > 0) {
        listState.f(messageCount - 1)
    }
}
