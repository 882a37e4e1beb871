/*
 * Passes the current stick flag to onStickChanged, and does nothing when no listener is given.
 */
package com.gartevio.guoxue.ui.common

import O.p0_2
import k4.z_2

suspend fun com.gartevio.guoxue.ui.common.ChatStickSyncEffect(onStickChanged: ((Boolean) -> Unit)?, stickDelegate: p0_2<Boolean>) {
    if (onStickChanged != null) {
        onStickChanged.invoke(stickDelegate.value)
    }
}
