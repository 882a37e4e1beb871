/*
 * Suspends for delayMs, then runs action; if the coroutine is cancelled during the delay, action
 * never runs.
 */
package com.gartevio.guoxue.ui.player

import kotlinx.coroutines.delay

/**
 * 延迟后执行恢复动作的协程包装块
 */
suspend fun RecoverDelayAction(delayMs: Long, action: () -> Unit) {
    delay(delayMs)
    action()
}
