/*
 * Installs tap handling on a chat image. Double-tap passes the shared scale and offset states to
 * PlayerActionHandler with 2. A single tap calls onDismiss through ActionTriggerCallback, and
 * long-press is left unhandled. The call suspends for as long as detectTapGestures keeps listening
 * in the given pointer scope.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import com.gartevio.guoxue.dianji.PlayerActionHandler

internal class ChatImageGestureSuspend(
        private val scale: MutableFloatState,
        private val offset: MutableState<Offset>,
        private val onDismiss: () -> Unit) {
    suspend operator fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(
                onDoubleTap = PlayerActionHandler(scale, 2, offset),  onLongPress = null,  onTap = ActionTriggerCallback(onDismiss, 0))
    }
}
