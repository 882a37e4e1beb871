/*
 * Performs one step: if positive, waits one second then decrements; otherwise returns at once.
 */
package com.gartevio.guoxue.ui.auth

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun countdownTickRoutine(countdown: MutableState<Int>) {
    if (countdown.value > 0) {
        delay(1000L)
        countdown.value = countdown.value - 1
    }
}
