/*
 * When the stick flag is set and there are messages, calls listState.scrollToItem with the index of the last
 * message.
 */
package com.gartevio.guoxue.ui.common

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

suspend fun ScrollToEndEffect(messageCount: Int, listState: LazyListState, stickDelegate: MutableState<Boolean>) {
    if (stickDelegate.value && messageCount > 0) {
        listState.scrollToItem(messageCount - 1)
    }
}
