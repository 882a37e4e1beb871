/*
 * Jumps the list to the given index without animation, suspending until the jump is done.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.lazy.LazyListState

suspend fun ScrollToItemEffect(listState: LazyListState, idx: Int) {
    listState.scrollToItem(idx)
}
