/*
 * Waits for one pointer event on the Initial pass, before child handlers see it, and clears the
 * groups in GroupManagerImpl when any change in it comes from a stylus.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.PointerType

private suspend fun PointerInputScope.gxPencilSniffLoop() {
    awaitPointerEventScope {
        val event = awaitPointerEvent(PointerEventPass.Initial)
        // A stylus touching down resets the groups.
        if (event.changes.any { it.type == PointerType.Stylus }) {
            GroupManagerImpl.clearGroups()
        }
    }
}
