/*
 * Runs a suspend loop in a pointer input scope that consumes every change in the Initial pass,
 * before child handlers see it.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope

// 拦截并消费所有指针事件，使试看结束遮罩下方的内容无法交互
internal suspend fun PointerInputScope.TrialEndOverlayEffect() {
    awaitPointerEventScope {
        // The loop never ends on its own and stops only when the pointer input coroutine is
        // cancelled.
        while (true) {
            val pointerEvent = awaitPointerEvent(PointerEventPass.Initial)
            pointerEvent.changes.forEach { it.consume() }
        }
    }
}
