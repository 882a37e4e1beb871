/*
 * Collects a flow built from listState. StickFilterCollector passes only false emissions on to
 * ListStickCollector, which then recomputes the stick flag.
 */
package com.gartevio.guoxue.ui.common

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

suspend fun ChatAutoScrollEffect(listState: LazyListState, stickDelegate: MutableState<Boolean>) {
    val collector = ListStickCollector(listState, stickDelegate)
    // Emits whether the list is scrolling, so a stop (false) triggers the recomputation.
    val flow = snapshotFlow { listState.isScrollInProgress }
    flow.collect(StickFilterCollector(collector))
}
