/*
 * When forceBottomKey is positive and the saved index is non-negative, sets the stick flag and
 * calls listState.requestScrollToItem with that index.
 */
package com.gartevio.guoxue.ui.common

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

suspend fun ForceBottomScrollEffect(forceBottomKey: Int, listState: LazyListState, latestForceIndex: State<Int>, stickDelegate: MutableState<Boolean>) {
    val index = latestForceIndex.value
    if (forceBottomKey > 0 && index >= 0) {
        stickDelegate.value = true
        listState.requestScrollToItem(latestForceIndex.value)
    }
}
