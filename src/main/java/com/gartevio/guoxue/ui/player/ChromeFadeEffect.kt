/*
 * Swallows every pointer event in the Initial pass, so content underneath never sees taps or
 * drags.
 */
package com.gartevio.guoxue.ui.player

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * 在 Initial 阶段消费所有指针事件，下层的点击、拖动因此收不到事件。
 */
suspend fun PointerInputScope.chromeFade() = awaitPointerEventScope {
    // Loops until the pointerInput coroutine is cancelled, for example when the modifier is
    // removed.
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Initial)
        event.changes.forEach { change ->
            change.consume()
        }
    }
}
