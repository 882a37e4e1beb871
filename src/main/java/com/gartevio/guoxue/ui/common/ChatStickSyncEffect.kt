/*
 * Passes the current stick flag to onStickChanged, and does nothing when no listener is given.
 */
package com.gartevio.guoxue.ui.common

import androidx.compose.runtime.MutableState

suspend fun ChatStickSyncEffect(onStickChanged: ((Boolean) -> Unit)?, stickDelegate: MutableState<Boolean>) {
    if (onStickChanged != null) {
        onStickChanged.invoke(stickDelegate.value)
    }
}
