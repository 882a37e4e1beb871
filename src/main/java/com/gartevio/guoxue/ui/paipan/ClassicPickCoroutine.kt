/*
 * Pointer-input handler that suspends while it detects taps on the element, passing each tap to
 * LambdaDispatcher(13).
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import com.gartevio.guoxue.data.LambdaDispatcher

private suspend fun ClassicPickCoroutine(scope: PointerInputScope) {
    scope.detectTapGestures(onTap = LambdaDispatcher(13))
}
